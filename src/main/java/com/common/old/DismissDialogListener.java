package com.common.old;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Public view click handler that dismisses the dialog passed to its constructor; the activity is
 * only stored.
 */
public final class DismissDialogListener implements android.view.View.OnClickListener
{

	public DismissDialogListener(Activity activity, Dialog dialog) {
		owner = activity;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}

	final Activity owner;
	private final Dialog dialog;
}
