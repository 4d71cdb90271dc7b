/*
 * Click handler that detaches the game helper's view by clearing every child of that view's
 * parent, releases the shared resource manager, and then closes the dialog.
 */
package com.common.old;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.obbevel.common.manager.ResourceManager;

final class ClearViewsDismissListener implements android.view.View.OnClickListener
{

	ClearViewsDismissListener(ObbevelActivityOld activity, Dialog dialog) {
		owner = activity;
		this.dialog = dialog;

	}

	public final void onClick(View view) {
		// Each link is checked because the helper, its view or the view's parent may be absent,
		// and in that case nothing is removed.
		if (owner.gameHelper != null && owner.gameHelper.getView() != null && owner.gameHelper.getView().getParent() != null)  {
			((ViewGroup)owner.gameHelper.getView().getParent()).removeAllViews();
		}
		ResourceManager.getInstance().release();
		dialog.dismiss();
		
	}

	final ObbevelActivityOld owner;
	private final Dialog dialog;
}
