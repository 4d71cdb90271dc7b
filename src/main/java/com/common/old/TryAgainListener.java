/*
 * Try-again button of the zero-score game-over dialog: closes the dialog and restarts the game
 * through the helper's host.
 */
package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.activity.ActivityHelper;

final class TryAgainListener implements DialogInterface.OnClickListener
{

	TryAgainListener(ScoreDialogs owner, ActivityHelper helper) {
		this.owner = owner;
		activity = helper;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.getHost().resetGame(true);
	}
    private final ActivityHelper activity;
    ScoreDialogs owner;
}
