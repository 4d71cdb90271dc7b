/*
 * Click listener for the score dialog's OK button that does nothing; the AlertDialog closes itself
 * on the click.
 */
package com.obbevel.common.dialog;

import android.content.DialogInterface;

final class NoOpListener implements DialogInterface.OnClickListener {
	final ScoreDialog owner;

	NoOpListener(ScoreDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//doesn't do anything	
	}
}
