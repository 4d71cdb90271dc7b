/*
 * Plays numbered games through GameStorage's counter, runs RatePrompt.showPrompts after each one,
 * and records which prompt appeared at which game. A new prompt is detected when the latest
 * AlertDialog reference changes, and its title tells a rate prompt from a share prompt. When
 * declined, each prompt returns up to its limit; when accepted, it stops coming back, and
 * accepting share starts a chooser around a SEND intent.
 */
package com.obbevel.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.obbevel.common.storage.GameStorage;
import com.ralnoro.tetris.R;
import com.ralnoro.tetris.TetrisVector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

	/** Plays games 1..last, running the prompts after each and accepting them when accept; returns "rate N" / "share N" per prompt. */
	private static List<String> prompts(TetrisVector game, GameStorage storage, int last, boolean accept) {
		List<String> shown = new ArrayList<>();
		for (int n = 1; n <= last; n++) {
			storage.incrementGamesNum();
			// The latest dialog before the call is kept; if the reference is unchanged afterwards,
			// nothing new was shown.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			RatePrompt.showPrompts(storage);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != before) {
				boolean isRate = game.getString(R.string.rate_title).equals(shadowOf(dialog).getTitle().toString());
				shown.add((isRate ? "rate " : "share ") + n);
				dialog.getButton(accept ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
				// Runs the tasks the button click posted before the next game is counted.
				ShadowLooper.idleMainLooper();
			}
		}
		return shown;
	}

	@Test
	public void rateEverySeventhGameThriceShareEveryTwelfthTwice() {
		TetrisVector game = Robolectric.buildActivity(TetrisVector.class).setup().get();
		// Declined every time, rate appears at 7, 14 and 21 and share at 12 and 24, and neither
		// appears again through game 90.
		assertEquals(Arrays.asList("rate 7", "share 12", "rate 14", "rate 21", "share 24"),
				prompts(game, new GameStorage(game, "a"), 90, false));
		// Clearing the default preferences, and using a different storage name, starts the second
		// run without the first run's prompt state.
		PreferenceManager.getDefaultSharedPreferences(game).edit().clear().commit();
		// once rated or shared, that prompt does not come back; Share offers a text to send
		assertEquals(Arrays.asList("rate 7", "share 12"),
				prompts(game, new GameStorage(game, "b"), 30, true));
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps a SEND intent as its EXTRA_INTENT.
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}
}
