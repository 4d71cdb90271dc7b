package com.obbevel.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * GameStorage's store: the default shared preferences of the application. Every change is
 * written at once, since the game ends by killing its process.
 */
public final class PreferenceStore {
	private final SharedPreferences prefs;

	public PreferenceStore(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public final int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public final String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	// false when the key was never set
	public final boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public final void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public final void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public final void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public final void remove(String key) {
		prefs.edit().remove(key).commit();
	}
}
