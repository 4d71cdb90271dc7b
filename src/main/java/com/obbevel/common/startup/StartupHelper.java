package com.obbevel.common.startup;

import android.content.Context;

import com.obbevel.common.ads.CarrierCheck;

/**
 * Runs the checks that the library needs once at startup.
 */
public final class StartupHelper {
	private static StartupHelper instance = null;

	public static StartupHelper getInstance() {
		if (instance == null) {
			instance = new StartupHelper();
		}
		return instance;
	}

	public final void init(Context context) {
		CarrierCheck.update(context);
	}
}
