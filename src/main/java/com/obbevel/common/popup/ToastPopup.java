/*
 * Shows text over a view for a set time as a full-screen popup, like a toast. showText builds a
 * ClickTextView that passes touches to the view under it. It places that view in a PopupWindow the
 * size of the display. It then posts a DismissTask on a shared Handler to close the popup after
 * displayTimeMsec.
 */
package com.obbevel.common.popup;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbevel.common.Styles;

public final class ToastPopup {

	/**
	 * Created when the class loads, so it is bound to the looper of the thread that first uses the
	 * class.
	 */
	private static Handler handler = new Handler();
	public static int colorCyan = 0xFF00FFFF;
	public static int colorGreen = 0xFF00FF00;
	public static int colorBlue = 0xFF0000FF;
	public static int colorYellow = 0xFFFFFF00;
	public static int colorWhite = 0xFFFFFFFF;
	public static int colorRed = 0xFFFF0000;
	
	private static DisplayMetrics displayMetrics = null;
	
	/**
	 * The metrics are read once from the first activity passed in and reused on later calls.
	 */
	private static DisplayMetrics getDisplayMetrics(Activity ctx) {
		if (displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			ctx.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		}
		return displayMetrics;
	}

	public static void showText(final Activity ctx, final View onTop, String text, final int color, final int textSize, final int displayTimeMsec, Typeface tf) {
		TextView tv = new ClickTextView(ctx, onTop);
		tv.setText(text);
		tv.setTextSize(textSize);
		tv.setTextColor(color);
		tv.setTypeface(tf);
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tv.setShadowLayer(1, 0, 0, 0xFF000000);
		try {
			// No popup is shown while the activity is finishing.
			if (!ctx.isFinishing()) {
				// The last argument, false, makes the popup not focusable.
				final PopupWindow popupMessage = new PopupWindow(tv, getDisplayMetrics(ctx).widthPixels, getDisplayMetrics(ctx).heightPixels, false);
				popupMessage.setAnimationStyle(Styles.popupAnimation);
				popupMessage.showAtLocation(onTop, Gravity.CENTER, 0, 0);
				Runnable cancelPopup = new DismissTask(popupMessage);
				handler.postDelayed(cancelPopup, displayTimeMsec);
			}
		} catch (Exception e){
		}
	}
}
