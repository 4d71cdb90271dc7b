/*
 * Dismisses the dialog whichever of its buttons is pressed, and does nothing else.
 */
package com.ralnoro.tetris;

import android.content.DialogInterface;

final class WelcomeDialogListener implements DialogInterface.OnClickListener {

	WelcomeDialogListener(TetrisVector owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
