/*
 * Close button of the failure dialog shown by SaveHandler; it asks the host to reset the game, and
 * the dialog closes itself.
 */
package com.obbevel.common.dialog;

import android.content.DialogInterface;

import com.obbevel.common.GameHost;

final class SaveOkListener implements DialogInterface.OnClickListener {
	final SaveHandler handler;
	private final GameHost callback;

	SaveOkListener(SaveHandler handler, GameHost callback) {
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.resetGame(true);
	}
}
