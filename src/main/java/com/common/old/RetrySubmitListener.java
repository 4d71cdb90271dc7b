package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.GameHost;

final class RetrySubmitListener implements DialogInterface.OnClickListener
{
	final SubmitScoreHandler owner;
	private final GameHost host;
	
	RetrySubmitListener(SubmitScoreHandler owner, GameHost host)
	{
		this.owner = owner;
		this.host = host;
	}

	/**
	 * Closing the error dialog only calls host.resetGame(true); the score is not resubmitted here.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		host.resetGame(true);
	}
}
