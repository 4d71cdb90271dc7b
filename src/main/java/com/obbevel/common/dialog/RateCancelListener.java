/*
 * Closes the rate prompt when its close button is pressed, without recording anything.
 */
package com.obbevel.common.dialog;

import android.content.DialogInterface;

final class RateCancelListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
