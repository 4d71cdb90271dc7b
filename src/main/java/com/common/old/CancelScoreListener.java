/*
 * Cancel button of the name-entry dialog: marks the per-game global score as not submitted by
 * setting it to -1, then closes the dialog and restarts the game.
 */
package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.GameHost;

final class CancelScoreListener implements DialogInterface.OnClickListener
{

	CancelScoreListener(ScoreDialogs owner, GameHost activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.scores.setGlobalSavedScore(-1);
		dialog.dismiss();
		activity.resetGame(true);
	}
	final ScoreDialogs owner;
	private final GameHost activity;
}
