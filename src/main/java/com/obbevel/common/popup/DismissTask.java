/*
 * Runnable that closes the given popup when run, skipping a null popup and printing any exception
 * that dismiss throws.
 */
package com.obbevel.common.popup;

import android.widget.PopupWindow;

public final class DismissTask implements Runnable {

	PopupWindow popup = null;

	public DismissTask(PopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final void run() {
		if (popup != null) {
			try {
				popup.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
