/*
 * One shared instance holds the system vibrator. Until init has run with a Context, vibrate does
 * nothing.
 */
package com.obbevel.common.effects;

import android.content.Context;
import android.os.Vibrator;

/**
 * Gives the game's short vibrations (the manifest needs android.permission.VIBRATE).
 */
public final class EffectsHelper {

	private static EffectsHelper instance;

	private Vibrator vibrator;

	public static EffectsHelper getInstance() {
		if (instance == null) {
			instance = new EffectsHelper();
		}
		return instance;
	}

	public void init(Context context) {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Vibrates for 50 ms.
	 */
	public void vibrate() {
		// Also skips vibrating on a device that offers no vibrator service.
		if (vibrator != null) {
			vibrator.vibrate(50L);
		}
	}
}
