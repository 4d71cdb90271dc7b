/*
 * New-game button of the game-over dialog: clears the submission markers, restarts the game and
 * then lets the rating prompt decide whether to show.
 */
package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.activity.ActivityHelper;
import com.obbevel.common.dialog.RatePrompt;

final class NewGameListener implements DialogInterface.OnClickListener
{

	NewGameListener(ScoreDialogs owner, boolean noHighscore, ActivityHelper helper) {
	   this.owner = owner;
	   this.noHighscore = noHighscore;
	   activity = helper;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// -1 marks a score as not submitted, and showHighScores offers the submit button again for
		// it; the per-game value is reset only when this game set a new best, while the total is
		// always reset.
		if (!noHighscore)
			owner.scores.setGlobalSavedScore(-1);
		owner.scores.setTotalGlobalSavedScore(-1);		
		dialog.dismiss();
		activity.getHost().resetGame(true);
		
		RatePrompt.showPrompts(owner.scores);
		
	}
	private final boolean noHighscore;
	final ScoreDialogs owner;
    final ActivityHelper activity;
}
