/*
 * Handles the rate button. It sets the "gamerate" value that RatePrompt checks through hasFlag,
 * then opens the app's Play Store page with an ACTION_VIEW intent built from the host context's
 * package name.
 */
package com.obbevel.common.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obbevel.common.activity.ActivityHelper;
import com.obbevel.common.storage.GameStorage;

final class RateClickListener implements DialogInterface.OnClickListener {
	private final GameStorage prefs;
	private final ActivityHelper activityHolder;

	RateClickListener(GameStorage prefs, ActivityHelper activityHolder) {
		this.prefs = prefs;
		this.activityHolder = activityHolder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		prefs.setBoolean("gamerate", true);
		Intent intent = new Intent(Intent.ACTION_VIEW,
			Uri.parse("https://play.google.com/store/apps/details?id=" + activityHolder.getHost().getContext().getPackageName()));
		activityHolder.getHost().getContext().startActivity(intent);
	}
}
