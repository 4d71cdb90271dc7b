/*
 * Receives the result of sending the running total and records it. On success (arg1 == 1) the
 * total saved score is stored as the global total. Otherwise the global total is set to -1, so the
 * score dialog offers submit again.
 */
package com.obbevel.common.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obbevel.common.GameHost;
import com.obbevel.common.Strings;

final class SaveHandler extends Handler {
	final ScoreDialog owner;
	private final boolean sendRemote;
	private final ProgressDialog progressDialog;
	private final GameHost callback;

	SaveHandler(ScoreDialog owner, boolean sendRemote, ProgressDialog progressDialog, GameHost callback) {
		this.owner = owner;
		this.sendRemote = sendRemote;
		this.progressDialog = progressDialog;
		this.callback = callback;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The sendRemote field carries NameSaveListener's sendLocal. When it is false,
		// UploadHandler owns the progress dialog and the scores display, and this handler only
		// records the result.
		if (sendRemote) progressDialog.dismiss();
		if (msg.arg1 == 1) {
			owner.prefs.setTotalGlobalSavedScore(owner.prefs.getTotalSavedScore());
			if (sendRemote) callback.showScores("total", true);
		} else {
			owner.prefs.setTotalGlobalSavedScore(-1);
			if (sendRemote) {
				AlertDialog.Builder failedDialog = new AlertDialog.Builder(callback.getContext());
				failedDialog.setTitle(Strings.sendFailedTitle);
				failedDialog.setMessage(Strings.sendFailedMessage)
				.setCancelable(false)
				.setPositiveButton(Strings.closeButton, new SaveOkListener(this, callback));
				failedDialog.create().show();
			}
		}
	}
}
