package com.common.old;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obbevel.common.GameHost;
import com.ralnoro.tetris.R;

final class SubmitResultHandler extends Handler
{

	SubmitResultHandler(ScoreDialogs scoredialogs, boolean flag, ProgressDialog progressdialog, GameHost activity1) {
		owner = scoredialogs;
		showResult = flag;
		progress = progressdialog;
		activity = activity1;
	}

	public final void handleMessage(Message message) {
		if(showResult)
			progress.dismiss();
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
				android.app.AlertDialog alertdialog = builder.create();
				alertdialog.show();
			}
		}
	}

	private final boolean showResult;
	final ScoreDialogs owner;
	private final ProgressDialog progress;
	private final GameHost activity;
}
