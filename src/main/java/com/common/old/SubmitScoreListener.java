/*
 * Submit button of the game-over dialog: closes it and opens the name-entry dialog through
 * saveScore, passing the game's score, the game type, the addon description, hasScore as the
 * total-score flag, and noHighscore.
 */
package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.GameScore;

final class SubmitScoreListener implements DialogInterface.OnClickListener
{

	SubmitScoreListener(ScoreDialogs owner, GameScore score, String gameName, String description, boolean hasScore, boolean noHighscore) {
		this.owner = owner;
		this.score = score;
		this.gameName = gameName;
		this.description = description;
		this.hasScore = hasScore;
		this.noHighscore = noHighscore;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		owner.saveScore(score.getScore(), gameName, description, hasScore, noHighscore);
	}
    final GameScore score;
    final ScoreDialogs owner;
    private final boolean hasScore;
    private final boolean noHighscore;
    private final String gameName;
    private final String description;
    
}
