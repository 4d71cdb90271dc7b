/*
 * Posted runnable that gives a menu item view the old menu background drawable and white text.
 */
package com.common.old;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralnoro.tetris.R;

final class MenuBackgroundApplier implements Runnable
{

	MenuBackgroundApplier(MenuItemViewFactory owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	public final void run() {
		view.setBackgroundDrawable(owner.owner.getResources().getDrawable(R.drawable.menu_background_old));
		// A view that is not a TextView throws ClassCastException here; the exception is
		// swallowed, so that view still keeps the new background.
		try
		{
			((TextView) view).setTextColor(Color.WHITE);
		}
		catch(ClassCastException e) { }
	}

	final MenuItemViewFactory owner;
	private final View view;
}
