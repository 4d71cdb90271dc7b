package com.common.old;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements android.view.View.OnClickListener
{

	public DismissDialogListener(Activity kidgaactivitynew, Dialog paramDialog) {
		owner = kidgaactivitynew;
		dialog = paramDialog;
	}

	public final void onClick(View paramView) {
		dialog.dismiss();
	}

	final Activity owner;
	private final Dialog dialog;
}
