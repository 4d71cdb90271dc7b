package com.obbevel.common.games;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class MoreGames {

	/**
	 * Opens the publisher's page in the store app.
	 */
	public static void show(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Obbevel"));
		activity.startActivity(intent);
	}
}
