package com.obbevel.common.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Text view for the full-screen popup. Touches on it reach the anchor instead of being lost.
 */
final class ClickTextView extends TextView {
	private final View anchor;

	ClickTextView(Context ctx, View anchor) {
		super(ctx);
		this.anchor = anchor;
	}

	// touches on the popup text are passed on to the anchor view
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		System.err.println("CLICK");
		// Returns the anchor's result, so the popup consumes a touch only when the anchor does.
		return anchor.onTouchEvent(event);
	}
}
