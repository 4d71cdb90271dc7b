package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.activity.ActivityHelper;
import com.obbevel.common.dialog.RatePrompt;

final class NewGameListener implements DialogInterface.OnClickListener
{

	NewGameListener(ScoreDialogs scoredialogs, boolean flag, ActivityHelper helper) {
	   owner = scoredialogs;
	   noHighscore = flag;
	   activity = helper;
	}

	public final void onClick(DialogInterface dialoginterface, int j) {
		if (!noHighscore)
			owner.scores.setGlobalSavedScore(-1);
		owner.scores.setTotalGlobalSavedScore(-1);		
		dialoginterface.dismiss();
		activity.getHost().resetGame(true);
		
		RatePrompt.showPrompts(owner.scores);
		
	}
	private final boolean noHighscore;
	final ScoreDialogs owner;
    final ActivityHelper activity;
}
