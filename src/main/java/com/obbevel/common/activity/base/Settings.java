package com.obbevel.common.activity.base;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.ralnoro.tetris.R;

/**
 * The settings screen: sound and music switches, kept in the default preferences under "sound"
 * and "music".
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
