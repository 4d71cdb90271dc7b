package com.obbevel.common.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.obbevel.common.Strings;
import com.obbevel.common.activity.ActivityHolder;
import com.obbevel.common.storage.GameStorage;

/**
 * Positive button of the share prompt.
 */
final class ShareClickListener implements DialogInterface.OnClickListener {
	private final GameStorage prefs;
	private final ActivityHolder activityHolder;

	ShareClickListener(GameStorage prefs, ActivityHolder activityHolder) {
		this.prefs = prefs;
		this.activityHolder = activityHolder;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// The flag is set before sharing, so the prompt stops even if the user leaves the chooser.
		prefs.setBoolean("sharegame", true);
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// shareText is filled with app name, saved score and package name, in that order. The
		// subject gets the app name only.
		shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(activityHolder.getHost().getActivity().getResources().getString(Strings.shareText), activityHolder.getHost().getActivity().getResources().getText(Strings.appName), prefs.getSavedScore(), activityHolder.getHost().getActivity().getPackageName()));
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("" + activityHolder.getHost().getActivity().getResources().getText(Strings.shareSubject), activityHolder.getHost().getActivity().getResources().getText(Strings.appName)));
		shareIntent.setType("text/plain");
		activityHolder.getHost().getActivity().startActivity(Intent.createChooser(shareIntent, activityHolder.getHost().getActivity().getResources().getText(Strings.shareChooserTitle)));
	}
}
