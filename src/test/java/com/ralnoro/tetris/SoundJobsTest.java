/*
 * Starts the game activity and checks, through shadows, the sound pool, the vibrator and the
 * looping music player that the game drives. Each MediaPlayer created is collected by a create
 * listener, so the music player is taken as the last one made, and the SoundPlayer singleton's
 * private pool is reached by reflection. Moves are made by setting a square as the current figure
 * and selecting its four cells, with board cells prefilled to set up line clears or a board where
 * nothing fits. Lifecycle steps go through an ActivityController, so the effect of pause, resume
 * and finish shows in the player's state.
 */
package com.ralnoro.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.obbevel.common.board.BallCell;
import com.obbevel.common.sound.SoundPlayer;
import com.ralnoro.tetris.figure.Figure;
import com.ralnoro.tetris.figure.Point;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;

/** Issue 5: sounds, vibration and music as the started game drives them. */
@RunWith(RobolectricTestRunner.class)
public class SoundJobsTest {

	/**
	 * Filled by the create listener in creation order; each test instance has its own list.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		// the shadow prepares only data sources it knows; the music resource is given one
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	private static TetrisVector start() {
		return Robolectric.buildActivity(TetrisVector.class).setup().get();
	}

	/** Taps the four cells of a square whose corner is at (column, row). */
	private static void placeSquare(TetrisVector game, int column, int row) {
		// Figure 0 is the square, and its cells are offsets from the given corner.
		game.currentFigure = Figure.figureAt(0);
		for (Point p : game.currentFigure.getCells()) {
			game.selectCell(game.board.getCell(column + p.getColumn(), row + p.getRow()), true);
		}
	}

	private static void fill(TetrisVector game, int column, int row) {
		// A BallCell in a position makes that cell count as filled.
		game.board.setCell(column, row, new BallCell(game, game.session, column, row));
	}

	private static ShadowSoundPool sounds() throws Exception {
		// The pool field is private, so reflection reads it from the singleton instance.
		Field pool = SoundPlayer.class.getDeclaredField("pool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(SoundPlayer.getInstance()));
	}

	private static long vibrated(Context game) {
		// getMilliseconds gives the duration of the last vibration requested.
		return shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	/** The player that onResume started last. */
	private MediaPlayer music() {
		// Throws if no player has been created yet.
		return players.get(players.size() - 1);
	}

	@Test
	public void placementPlaysItsSoundAndVibrates() throws Exception {
		TetrisVector game = start();
		placeSquare(game, 0, 0);
		assertTrue(sounds().wasResourcePlayed(R.raw.quadris_start));
		// A placement vibrates for 50 ms.
		assertEquals(50L, vibrated(game));
	}

	@Test
	public void secondClearInARowPlaysTheComboSound() throws Exception {
		TetrisVector game = start();
		for (int turn = 0; turn < 2; turn++) {
			// Checked at the start of both turns, so a first clear alone must not play the combo
			// sound.
			assertFalse(sounds().wasResourcePlayed(R.raw.fall_down));
			// lines 0 and 1 lack only the square's cells
			for (int line = 0; line < 2; line++) {
				for (int j = 2; j < game.board.getHeight(); j++) {
					fill(game, line, j);
				}
			}
			placeSquare(game, 0, 0);
			// One second of looper time lets the clear finish before the next turn fills the lines
			// again.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertTrue(sounds().wasResourcePlayed(R.raw.fall_down));
	}

	@Test
	public void gameOverPlaysItsSoundVibratesAndReleasesTheMusic() throws Exception {
		TetrisVector game = start();
		MediaPlayer music = music();
		// after the square only single cells stay free (one per line), so no figure fits
		for (int i = 0; i < game.board.getWidth(); i++) {
			for (int j = 0; j < game.board.getHeight(); j++) {
				// Cells outside the 2x2 corner are filled, except row 3 in even columns and row 6
				// in odd columns. For example, column 0 keeps (0,3) free and column 1 keeps (1,6)
				// free.
				if ((i > 1 || j > 1) && j != (i % 2 == 0 ? 3 : 6)) {
					fill(game, i, j);
				}
			}
		}
		placeSquare(game, 0, 0);
		assertTrue(sounds().wasResourcePlayed(R.raw.gameover));
		assertEquals(50L, vibrated(game));
		// END means the music player was released.
		assertEquals(State.END, shadowOf(music).getState());
		// the vibration is the game over's own, not only the placement's: checked again without a placement
		ShadowVibrator.reset();
		game.checkFullRows();
		assertEquals(50L, vibrated(game));
	}

	@Test
	public void musicPlaysInFrontPausesAwayAndEndsOnExit() {
		ActivityController<TetrisVector> controller = Robolectric.buildActivity(TetrisVector.class).setup();
		TetrisVector game = controller.get();
		MediaPlayer music = music();
		// Once the activity has resumed, the music is playing and set to loop.
		assertEquals(State.STARTED, shadowOf(music).getState());
		assertTrue(music.isLooping());
		controller.pause();
		assertEquals(State.PAUSED, shadowOf(music).getState());
		controller.resume();
		assertEquals(State.STARTED, shadowOf(music).getState());

		// back under the lock screen: the music waits for the unlock
		controller.pause();
		KeyguardManager keyguard = (KeyguardManager) game.getSystemService(Context.KEYGUARD_SERVICE);
		// Restricted input mode makes the keyguard report the screen as locked when the activity
		// resumes.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		controller.resume();
		assertEquals(State.PAUSED, shadowOf(music).getState());
		shadowOf(keyguard).setinRestrictedInputMode(false);
		// After unlocking, the USER_PRESENT broadcast restarts the music once the looper delivers
		// it.
		game.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(State.STARTED, shadowOf(music).getState());

		// Finishing the activity releases the player.
		game.finish();
		assertEquals(State.END, shadowOf(music).getState());
	}

	@Test
	public void settingsOffSilenceSoundsAndMusic() throws Exception {
		ActivityController<TetrisVector> controller = Robolectric.buildActivity(TetrisVector.class).setup();
		TetrisVector game = controller.get();
		MediaPlayer music = music();
		PreferenceManager.getDefaultSharedPreferences(game).edit()
				.putBoolean("sound", false).putBoolean("music", false).commit();
		// the player goes to the Settings screen and comes back
		controller.pause().resume();
		assertEquals(State.END, shadowOf(music).getState());
		// No new player was made on resume; the last one created is still the released one.
		assertSame(music, music());
		placeSquare(game, 0, 0);
		// With sound off, a placement plays nothing.
		assertFalse(sounds().wasResourcePlayed(R.raw.quadris_start));
	}
}
