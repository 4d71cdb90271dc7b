package com.obbevel.common.activity;

import com.obbevel.common.GameHost;

/**
 * Holds the running game, so dialogs and listeners can reach it without a reference of their own.
 */
public final class ActivityHelper {
	private static ActivityHelper instance = null;

	GameHost host;
	String gameName;

	public static ActivityHelper getInstance() {
		if (instance == null) {
			instance = new ActivityHelper();
		}
		return instance;
	}

	public final void register(GameHost host) {
		this.host = host;
	}

	public final GameHost getHost() {
		return host;
	}

	/**
	 * The name the game is known by on the score server.
	 */
	public final String getGameName() {
		return gameName;
	}
}
