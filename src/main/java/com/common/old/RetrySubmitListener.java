package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.ScoreHost;

final class RetrySubmitListener implements DialogInterface.OnClickListener
{
	final SubmitScoreHandler owner;
	private final ScoreHost host;
	
	RetrySubmitListener(SubmitScoreHandler owner, ScoreHost host)
	{
		this.owner = owner;
		this.host = host;
	}

	/**
	 * Closing the error dialog only calls host.refresh(true); the score is not resubmitted here.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		host.refresh(true);
	}
}
