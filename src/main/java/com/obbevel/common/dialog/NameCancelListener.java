/*
 * Handles the cancel button of the name prompt: it marks the per-game score as not sent (-1),
 * closes the dialog and asks the host to reset the game.
 */
package com.obbevel.common.dialog;

import android.content.DialogInterface;

import com.obbevel.common.GameHost;

final class NameCancelListener implements DialogInterface.OnClickListener {
	final ScoreDialog owner;
	private final GameHost callback;

	NameCancelListener(ScoreDialog owner, GameHost callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.prefs.setGlobalSavedScore(-1);
		dialog.dismiss();
		callback.resetGame(true);
	}
}
