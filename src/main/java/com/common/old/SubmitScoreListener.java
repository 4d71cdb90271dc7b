package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.GameScore;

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

		owner.saveScore(score.getScore(), mode, name, hasScore, noHighscore);
	}
    final GameScore score;
    final ScoreDialogs owner;
    private final boolean hasScore;
    private final boolean noHighscore;
    private final String mode;
    private final String name;
    
}
