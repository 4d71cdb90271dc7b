package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.GameHost;

final class CancelScoreListener implements DialogInterface.OnClickListener
{

	CancelScoreListener(ScoreDialogs scoredialogs, GameHost activity1) {
		owner =scoredialogs;
		activity =activity1;
	}

	public final void onClick(DialogInterface dialoginterface, int j) {
		owner.scores.setGlobalSavedScore(-1);
		dialoginterface.dismiss();
		activity.resetGame(true);
	}
	final ScoreDialogs owner;
	private final GameHost activity;
}
