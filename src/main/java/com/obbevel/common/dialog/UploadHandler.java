/*
 * Receives the result of sending this game's score, on the thread where it was created. It always
 * dismisses the progress dialog. On success (arg1 == 1) it records the score as the global saved
 * score and shows this game's scores. On failure it stores -1, which brings the submit button
 * back, and shows a non-cancelable failure dialog whose button resets the game.
 */
package com.obbevel.common.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obbevel.common.GameHost;
import com.obbevel.common.Strings;

final class UploadHandler extends Handler {
	final ScoreDialog owner;
	private final ProgressDialog progressDialog;
	private final int score;
	private final GameHost callback;
	private final String gameName;

	UploadHandler(ScoreDialog owner, ProgressDialog progressDialog, int score, GameHost callback, String gameName) {
		this.owner = owner;
		this.progressDialog = progressDialog;
		this.score = score;
		this.callback = callback;
		this.gameName = gameName;
	}

	@Override
	public final void handleMessage(Message msg) {
		progressDialog.dismiss();
		if (msg.arg1 == 1) {
			owner.prefs.setGlobalSavedScore(score);
			callback.showScores(gameName, true);
		} else {
			owner.prefs.setGlobalSavedScore(-1);
			AlertDialog.Builder failedDialog = new AlertDialog.Builder(callback.getContext());
			failedDialog.setTitle(Strings.sendFailedTitle);
			failedDialog.setMessage(Strings.sendFailedMessage)
			.setCancelable(false)
			.setPositiveButton(Strings.closeButton, new UploadOkListener(this, callback));
			failedDialog.create().show();
		}
	}
}
