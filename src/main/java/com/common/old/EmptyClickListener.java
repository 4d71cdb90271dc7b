/*
 * Dialog click listener that ignores every click; it stores its ScoreDialogs owner but never reads
 * it.
 */
package com.common.old;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener
{
	final ScoreDialogs owner;

	EmptyClickListener(ScoreDialogs owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
