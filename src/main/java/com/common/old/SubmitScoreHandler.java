package com.common.old;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obbevel.common.GameHost;
import com.ralnoro.tetris.R;

/**
 * Runs on the thread that created it. It always dismisses the progress dialog first, then records
 * the sent score and opens the scores, or offers a retry.
 */
final class SubmitScoreHandler extends Handler
{
	final ScoreDialogs owner;
	private final ProgressDialog progressDialog;
	private final int score;
	private final GameHost host;
	private final String gameName;
	
	SubmitScoreHandler(ScoreDialogs owner, ProgressDialog progressDialog, int score, GameHost host, String gameName)
	{
		this.owner = owner;
		this.progressDialog = progressDialog;
		this.score = score;
		this.host = host;
		this.gameName = gameName;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		progressDialog.dismiss();
		// arg1 == 1 means the submission succeeded; any other value is treated as failure.
		if (msg.arg1 == 1)
		{
			owner.scores.setGlobalSavedScore(score);
			host.showScores(gameName, true);
		}
		else
		{
			// -1 marks the score as not sent, which SaveScoreClickListener reads as not submitted.
			owner.scores.setGlobalSavedScore(-1);
			AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
			builder.setTitle(R.string.submit_score_error);
			builder.setMessage(R.string.conn_to_globalscores_failed).setCancelable(false).setPositiveButton(R.string.dialog_close, new RetrySubmitListener(this, host));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
