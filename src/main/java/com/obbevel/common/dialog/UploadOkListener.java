/*
 * Close button of the failure dialog shown by UploadHandler; it asks the host to reset the game,
 * and the dialog closes itself.
 */
package com.obbevel.common.dialog;

import android.content.DialogInterface;

import com.obbevel.common.GameHost;

final class UploadOkListener implements DialogInterface.OnClickListener {
	final UploadHandler handler;
	private final GameHost callback;

	UploadOkListener(UploadHandler handler, GameHost callback) {
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.resetGame(true);
	}
}
