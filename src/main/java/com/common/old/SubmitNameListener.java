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

	SubmitNameListener(ScoreDialogs scoredialogs, View view1, int score1, String gameName1, String addonName, boolean totalScore, boolean noHighScore) {
		owner = scoredialogs;
		view =view1;
		score =score1;
		gameName =gameName1;
		description =addonName;
		totalScore_ =totalScore;
		personalScore =noHighScore;
	}

	public final void onClick(DialogInterface dialoginterface, int j) {
		final EditText edit = (EditText)view.findViewById(R.id.username_edit);
		dialoginterface.dismiss();
	
		owner.scores.setScoreName(edit.getText().toString());
		submitToWorldwide(
	    		edit.getText().toString(), 
	    		score, 
	    		gameName, 
	    		description, 
	    		totalScore_,
	    		personalScore);
	}

	void submitToWorldwide(final String name, final int score, final String gameName, final String addonName, 
			boolean totalRecord, boolean personalRecord) {
		ActivityHelper helper = ActivityHelper.getInstance();
		GameHost activity = helper.getHost();
		
	    final ProgressDialog myDlg = ProgressDialog.show(activity.getContext(), "",
	    		activity.getContext().getResources().getString(R.string.wait_for_service_reply), true);
		    
		ScoreRequest scoreRequest = new ScoreRequest(helper.getGameName(), gameName, owner.scores.getDeviceId(), 
				name, score, addonName);
		
	    ScoreRequest totalScoreRequest = new ScoreRequest(helper.getGameName(), "total", owner.scores.getDeviceId(), 
	    		name, owner.scores.getTotalSavedScore(), owner.scores.getTotalSavedGames() + "");
	    if (totalRecord)
	    	new StoreRecordThread(new SubmitResultHandler(owner, personalRecord, myDlg, activity), totalScoreRequest).start();
	    if (!personalRecord)
	    	new StoreRecordThread(new SubmitScoreHandler(owner, myDlg, score, activity, gameName), scoreRequest).start();
	}
	
	final ScoreDialogs owner;
	private final int score;
	private final View view;
	private final String gameName;
	private final String description;
	private final boolean totalScore_;
	private final boolean personalScore;
}
