/*
 * Closes the share prompt when its close button is pressed, recording nothing.
 */
package com.obbevel.common.dialog;

import android.content.DialogInterface;

final class ShareCancelListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
