package com.common.old;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.obbevel.common.GameHost;
import com.obbevel.common.GameScore;
import com.obbevel.common.activity.ActivityHelper;
import com.ralnoro.tetris.R;

final class SubmitScoreListener implements DialogInterface.OnClickListener
{

	SubmitScoreListener(ScoreDialogs scoredialogs, GameScore gamescore, String str, String str1, boolean flag1, boolean flag2) {
		owner = scoredialogs;
		score = gamescore;
		mode = str;
		name = str1;
		hasScore = flag1;
		noHighscore = flag2;
	}

	public final void onClick(DialogInterface dialoginterface, int j) {
		dialoginterface.dismiss();

		GameHost activity = ActivityHelper.getInstance().getHost();
		View edit = LayoutInflater.from(activity.getContext()).inflate(R.layout.score_submit, null);
		(( EditText )edit.findViewById(R.id.username_edit)).setText(owner.scores.getScoreName());
		
		AlertDialog dlg = new AlertDialog.Builder(activity.getContext())
	    .setIcon(android.R.drawable.ic_menu_gallery)
	    .setTitle(R.string.dialog_record_name_title)
	    .setView(edit)
	    .setPositiveButton(R.string.dialog_ok, new SubmitNameListener(owner, edit, score.getScore(), mode, name, hasScore, noHighscore))
	    .setNegativeButton(R.string.dialog_cancel, new CancelScoreListener(owner, activity))
	    .create();
		
		dlg.show();
	}
    final GameScore score;
    final ScoreDialogs owner;
    private final boolean hasScore;
    private final boolean noHighscore;
    private final String mode;
    private final String name;
    
}
