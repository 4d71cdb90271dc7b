package com.common.old;

import android.app.Dialog;
import android.view.View;

final class DismissAltListener implements android.view.View.OnClickListener
{

		DismissAltListener(ObbevelActivityOld kidgaactivitynew, Dialog paramDialog) {
			owner = kidgaactivitynew;
			dialog = paramDialog;
			
		}

		public final void onClick(View paramView) {
			dialog.dismiss();
		}
		final ObbevelActivityOld owner;
		private final Dialog dialog;
}
