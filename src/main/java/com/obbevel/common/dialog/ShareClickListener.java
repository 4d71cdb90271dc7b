/*
 * Handles the share button. It sets the "sharegame" value that RatePrompt checks through hasFlag,
 * then opens the system chooser with a plain-text ACTION_SEND intent.
 */
package com.obbevel.common.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.obbevel.common.Strings;
import com.obbevel.common.activity.ActivityHelper;
import com.obbevel.common.storage.GameStorage;

final class ShareClickListener implements DialogInterface.OnClickListener {
	private final GameStorage prefs;
	private final ActivityHelper activityHolder;

	ShareClickListener(GameStorage prefs, ActivityHelper activityHolder) {
		this.prefs = prefs;
		this.activityHolder = activityHolder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		prefs.setBoolean("sharegame", true);
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// The share text format gets the app name, the saved score and the package name, in that
		// order.
		shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(activityHolder.getHost().getContext().getResources().getString(Strings.shareText), activityHolder.getHost().getContext().getResources().getText(Strings.appName), prefs.getSavedScore(), activityHolder.getHost().getContext().getPackageName()));
		// Concatenating with "" turns the CharSequence from getText into a String, which
		// String.format needs as its format.
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("" + activityHolder.getHost().getContext().getResources().getText(Strings.shareSubject), activityHolder.getHost().getContext().getResources().getText(Strings.appName)));
		shareIntent.setType("text/plain");
		// createChooser lets the player pick any app that accepts plain text, under the given
		// chooser title.
		activityHolder.getHost().getContext().startActivity(Intent.createChooser(shareIntent, activityHolder.getHost().getContext().getResources().getText(Strings.shareChooserTitle)));
	}
}
