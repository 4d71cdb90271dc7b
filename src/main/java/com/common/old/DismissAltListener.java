package com.common.old;

import android.app.Dialog;
import android.view.View;

/**
 * View click handler that only dismisses the dialog it was built with; the owner activity is just
 * kept as a field.
 */
final class DismissAltListener implements android.view.View.OnClickListener
{

		DismissAltListener(ObbevelActivityOld activity, Dialog dialog) {
			owner = activity;
			this.dialog = dialog;
			
		}

		public final void onClick(View view) {
			dialog.dismiss();
		}
		final ObbevelActivityOld owner;
		private final Dialog dialog;
}
