package com.common.old;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements android.view.View.OnClickListener
{

	DismissDialogListener(ObbevelActivityOld kidgaactivitynew, Dialog paramDialog) {
		owner = kidgaactivitynew;
		dialog = paramDialog;
	}

	public final void onClick(View paramView) {
		dialog.dismiss();
	}

	final ObbevelActivityOld owner;
	private final Dialog dialog;
}
