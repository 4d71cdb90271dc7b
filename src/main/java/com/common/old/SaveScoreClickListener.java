/*
 * Dialog click listener that saves the stored score through its ScoreDialogs owner. It reads the
 * saved score and addon from owner.scores at click time.
 */
package com.common.old;

import android.content.DialogInterface;

final class SaveScoreClickListener implements DialogInterface.OnClickListener
{
	final ScoreDialogs owner;
	private final String gameName;
	private final boolean autoSave;

	SaveScoreClickListener(ScoreDialogs owner, String gameName)
	{
		this.owner = owner;
		this.gameName = gameName;
		this.autoSave = true;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The last flag is true unless the global saved score is -1, the value SubmitScoreHandler
		// stores after a failed submit.
		owner.saveScore(owner.scores.getSavedScore(), gameName, owner.scores.getSavedAddon(), autoSave, owner.scores.getGlobalSavedScore() != -1);
	}
}
