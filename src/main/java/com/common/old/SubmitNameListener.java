/*
 * OK handler of the name-entry dialog. It saves the typed name as the default for next time, shows
 * a progress dialog and starts up to two store threads: one for the lifetime total and one for
 * this game's score. Each thread reports to its own handler, and both handlers receive the same
 * progress dialog.
 */
package com.common.old;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.obbevel.common.GameHost;
import com.obbevel.common.activity.ActivityHelper;
import com.ralnoro.tetris.R;

final class SubmitNameListener implements DialogInterface.OnClickListener
{

	SubmitNameListener(ScoreDialogs owner, View view, int score, String gameName, String description, boolean totalScore, boolean noHighScore) {
		this.owner = owner;
		this.view = view;
		this.score = score;
		this.gameName = gameName;
		this.description = description;
		this.totalScore = totalScore;
		this.noHighScore = noHighScore;
	}

	public final void onClick(DialogInterface dialog, int which) {
		final EditText edit = (EditText)view.findViewById(R.id.username_edit);
		dialog.dismiss();
	
		// The name is stored before sending, so it prefills the next dialog even if the submission
		// fails.
		owner.scores.setScoreName(edit.getText().toString());
		submitToWorldwide(
	    		edit.getText().toString(), 
	    		score, 
	    		gameName, 
	    		description, 
	    		totalScore,
	    		noHighScore);
	}

	/**
	 * The helper's game name becomes the request's game, and the gameName argument becomes its
	 * type; the total request uses the type total and carries the games count as its description.
	 */
	void submitToWorldwide(final String name, final int score, final String gameName, final String description, 
			boolean totalScore, boolean noHighScore) {
		ActivityHelper helper = ActivityHelper.getInstance();
		GameHost activity = helper.getHost();
		
	    // The four-argument show creates an indeterminate progress dialog that the user cannot
	    // cancel.
	    final ProgressDialog myDlg = ProgressDialog.show(activity.getContext(), "",
	    		activity.getContext().getResources().getString(R.string.wait_for_service_reply), true);
		    
		ScoreRequest scoreRequest = new ScoreRequest(helper.getGameName(), gameName, owner.scores.getDeviceId(), 
				name, score, description);
		
	    ScoreRequest totalScoreRequest = new ScoreRequest(helper.getGameName(), "total", owner.scores.getDeviceId(), 
	    		name, owner.scores.getTotalSavedScore(), owner.scores.getTotalSavedGames() + "");
	    // For example, a new non-zero best starts both threads, while a non-zero score below the
	    // best sends only the total, and then SubmitResultHandler closes the progress dialog and
	    // shows the result.
	    if (totalScore)
	    	new StoreRecordThread(new SubmitResultHandler(owner, noHighScore, myDlg, activity), totalScoreRequest).start();
	    if (!noHighScore)
	    	new StoreRecordThread(new SubmitScoreHandler(owner, myDlg, score, activity, gameName), scoreRequest).start();
	}
	
	final ScoreDialogs owner;
	private final int score;
	private final View view;
	private final String gameName;
	private final String description;
	private final boolean totalScore;
	private final boolean noHighScore;
}
