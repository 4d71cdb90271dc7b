/*
 * Handles the reply to the lifetime-total submission on the thread that created it. showResult
 * receives noHighScore from SubmitNameListener, so this handler closes the progress dialog and
 * gives feedback only when no per-game score was sent alongside.
 */
package com.common.old;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obbevel.common.GameHost;
import com.ralnoro.tetris.R;

final class SubmitResultHandler extends Handler
{

	SubmitResultHandler(ScoreDialogs owner, boolean showResult, ProgressDialog progress, GameHost activity) {
		this.owner = owner;
		this.showResult = showResult;
		this.progress = progress;
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		if(showResult)
			progress.dismiss();
		// arg1 of 1 means the record was stored, so the current total becomes the global total;
		// any other value marks the total unsent with -1 and, when showResult is set, shows an
		// error dialog whose Close button restarts the game.
		if(message.arg1 == 1)
		{
			owner.scores.setTotalGlobalSavedScore(owner.scores.getTotalSavedScore());
			if(showResult)
				activity.showScores("total", true);
		} else
		{
			owner.scores.setTotalGlobalSavedScore(-1);
			if(showResult)
			{
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity.getContext());
				builder.setTitle(R.string.submit_score_error);
				builder.setMessage(R.string.conn_to_globalscores_failed).setCancelable(false).setPositiveButton(R.string.dialog_close, new ErrorDismissListener(this, activity));
				android.app.AlertDialog dialog = builder.create();
				dialog.show();
			}
		}
	}

	private final boolean showResult;
	final ScoreDialogs owner;
	private final ProgressDialog progress;
	private final GameHost activity;
}
