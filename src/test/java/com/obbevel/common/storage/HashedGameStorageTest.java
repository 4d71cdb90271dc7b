/*
 * Checks that HashedGameStorage moves plain saved scores out of the default preferences when it is
 * constructed, and that values written through its setters read back, also from a new instance. A
 * stored value overwritten directly in the preferences reads as 0. All direct reads and writes go
 * through the default SharedPreferences.
 */
package com.obbevel.common.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HashedGameStorageTest {

	@Test
	public void scoresKeepTheirHashAndATamperedOneReadsZero() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// plain scores from before the hashed storage are moved into it
		prefs.edit().putInt("obbevel.g.savedScore", 50).putInt("obbevel.g.total.savedScore", 700).commit();
		HashedGameStorage storage = new HashedGameStorage(context, "g");
		assertEquals(50, storage.getSavedScore());
		assertEquals(700, storage.getTotalSavedScore());
		// Both plain keys are removed once their values have been moved.
		assertFalse(prefs.contains("obbevel.g.savedScore"));
		assertFalse(prefs.contains("obbevel.g.total.savedScore"));

		storage.setSavedScore(120);
		storage.setTotalSavedScore(900);
		// A new instance reads the same value, so it was persisted and not only cached.
		assertEquals(120, new HashedGameStorage(context, "g").getSavedScore());
		assertEquals(900, storage.getTotalSavedScore());

		// Overwriting these keys directly, without their matching hashes, makes both getters
		// return 0.
		prefs.edit().putInt("obbevel.g.saveds", 999).putInt("obbevel.g.total.savedts", 901).commit();
		assertEquals(0, storage.getSavedScore());
		assertEquals(0, storage.getTotalSavedScore());
	}
}
