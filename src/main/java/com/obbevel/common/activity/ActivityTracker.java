package com.obbevel.common.activity;

import com.obbevel.common.GameHost;

public final class ActivityTracker {

	/**
	 * Makes the game the running one under its server name. The game calls it first in onCreate.
	 */
	public static void track(GameHost host, String gameName) {
		ActivityHelper helper = ActivityHelper.getInstance();
		helper.register(host);
		helper.gameName = gameName;
	}
}
