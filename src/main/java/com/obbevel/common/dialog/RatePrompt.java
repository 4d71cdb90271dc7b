/*
 * Shows at most one prompt per call, and only when ads are not disabled: a rate prompt, or a share
 * prompt when the rate prompt's conditions fail. Each prompt has a shown counter in storage that
 * is raised before display. Each also has a flag, set by its positive button, that stops it for
 * good. Any exception is printed and swallowed, so a prompt failure does not reach the caller.
 */
package com.obbevel.common.dialog;

import android.app.AlertDialog;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.Strings;
import com.obbevel.common.activity.ActivityHelper;
import com.obbevel.common.storage.GameStorage;

public final class RatePrompt {
	
	public static void showPrompts(GameStorage prefs) {
		try {
		if (!ObbevelActivity.adsDisabled) {
			ActivityHelper activityHolder = ActivityHelper.getInstance();
			// The rate prompt shows on every 7th game (7, 14, 21, …) while it has been shown fewer
			// than 3 times and not yet accepted; at game 14 with a count of 1 it shows and the
			// count becomes 2.
			if (prefs.getInt("gameratenum", 0) < 3 && prefs.getGamesNum() > 0 && prefs.getGamesNum() % 7 == 0 && !prefs.hasFlag("gamerate")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activityHolder.getHost().getContext());
				prefs.setInt("gameratenum", prefs.getInt("gameratenum", 0) + 1);
				builder.setTitle(activityHolder.getHost().getContext().getResources().getString(Strings.rateTitle));
				builder.setMessage(activityHolder.getHost().getContext().getResources().getString(Strings.rateMessage));
				builder.setPositiveButton(activityHolder.getHost().getContext().getResources().getString(Strings.rateButton), new RateClickListener(prefs, activityHolder));
				builder.setNegativeButton(activityHolder.getHost().getContext().getResources().getString(Strings.closeButton), new RateCancelListener());
				builder.show();
			} else if (prefs.getInt("sharegamenum", 0) < 2 && prefs.getGamesNum() > 0 && prefs.getGamesNum() % 12 == 0 && !prefs.hasFlag("sharegame")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activityHolder.getHost().getContext());
				prefs.setInt("sharegamenum", prefs.getInt("sharegamenum", 0) + 1);
				builder.setTitle(activityHolder.getHost().getContext().getResources().getString(Strings.shareTitle));
				// The app name fills the format slot of the share message.
				builder.setMessage(String.format(activityHolder.getHost().getContext().getResources().getString(Strings.shareMessage), activityHolder.getHost().getContext().getResources().getString(Strings.appName)));
				builder.setPositiveButton(activityHolder.getHost().getContext().getResources().getString(Strings.shareButton), new ShareClickListener(prefs, activityHolder));
				builder.setNegativeButton(activityHolder.getHost().getContext().getResources().getString(Strings.closeButton), new ShareCancelListener());
				builder.show();
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
