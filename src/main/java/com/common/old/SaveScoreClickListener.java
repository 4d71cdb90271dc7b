package com.common.old;

import android.content.DialogInterface;

final class SaveScoreClickListener implements DialogInterface.OnClickListener
{
	final ScoreSubmitter owner;
	private final String gameName;
	private final boolean autoSave;

	SaveScoreClickListener(ScoreSubmitter owner, String gameName)
	{
		this.owner = owner;
		this.gameName = gameName;
		// autoSave is always true for this listener.
		this.autoSave = true;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The last argument is true only when a position is stored, meaning it is not -1.
		owner.saveScore(owner.scores.getScore(), gameName, owner.scores.getGameType(), autoSave, owner.scores.getPosition() != -1);
	}
}
