/*
 * Robolectric tests that drive a fully set-up TetrisVector through its options menu, the back-key
 * exit dialog and the result coming back from the scores screen. The private board and session
 * fields are reached by reflection. play marks a game as under way, and assertFreshGame checks
 * that those marks are gone after a restart. Each test builds its own activity. Started intents
 * are read from the activity shadow in the order they were started.
 */
package com.common.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.obbevel.common.GameSession;
import com.obbevel.common.activity.base.Settings;
import com.obbevel.common.board.BallCell;
import com.obbevel.common.board.Board;
import com.ralnoro.tetris.R;
import com.ralnoro.tetris.TetrisVector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Issue 4: menu, exit dialog and the return from the scores screen, on the started game. */
@RunWith(RobolectricTestRunner.class)
public class BaseJobsTest {

	/**
	 * Reads a private TetrisVector field by name, so the tests need no accessors; a renamed field
	 * makes this throw NoSuchFieldException.
	 */
	private static Object field(TetrisVector game, String name) throws Exception {
		Field f = TetrisVector.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(game);
	}

	/** Puts a block at (0, 0) and 5 points on the score, as a game under way has. */
	private static void play(TetrisVector game) throws Exception {
		// The block at (0, 0) and the score of 5 are exactly the two marks assertFreshGame looks
		// for, so a restart is visible by their absence.
		GameSession session = (GameSession) field(game, "session");
		((Board) field(game, "board")).setCell(0, 0, new BallCell(game, session, 0, 0));
		session.setScore(5);
	}

	/**
	 * A game counts as fresh when cell (0, 0) is free again and the session score is back to 0.
	 */
	private static void assertFreshGame(TetrisVector game) throws Exception {
		assertTrue(((Board) field(game, "board")).isFree(0, 0));
		assertEquals(0, ((GameSession) field(game, "session")).getScore());
	}

	@Test
	public void optionsMenuItemsDoWhatTheySay() throws Exception {
		TetrisVector game = Robolectric.buildActivity(TetrisVector.class).setup().get();
		ShadowActivity shadow = shadowOf(game);

		// the menu offers New game, High scores, Global scores, Help, Settings and Exit, in that order
		Menu menu = new PopupMenu(game, game.findViewById(R.id.l)).getMenu();
		// A PopupMenu supplies a real Menu to fill; both callbacks must return true for the menu
		// to be shown.
		assertTrue(game.onCreateOptionsMenu(menu) && game.onPrepareOptionsMenu(menu));
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++) ids.add(menu.getItem(i).getItemId());
		// These ids are what onOptionsItemSelected is driven with below, so 303 (Settings) comes
		// after 304 (Help) in the list.
		assertEquals(Arrays.asList(300, 301, 302, 304, 303, 307), ids);

		play(game);
		// Item 300 must restart the game, clearing what play set.
		assertTrue(game.onOptionsItemSelected(new RoboMenuItem(300)));
		assertFreshGame(game);

		// high scores: best and totals, Submit while unsent; Submit asks for the name
		game.gameData.setSavedScore(40);
		// A global saved score of -1 marks the best score as not yet sent, which is the case in
		// which the dialog offers Submit.
		game.gameData.setGlobalSavedScore(-1);
		game.gameData.setScoreName("Ann");
		game.onOptionsItemSelected(new RoboMenuItem(301));
		AlertDialog scores = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(scores).getMessage().toString().contains("40"));
		// The neutral button is Submit; the main looper is idled so that the name dialog it posts
		// is showing before it is looked up.
		scores.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(name.isShowing());
		// The name field comes prefilled with the stored score name.
		assertEquals("Ann", ((EditText) shadowOf(name).getView().findViewById(R.id.username_edit)).getText().toString());

		game.onOptionsItemSelected(new RoboMenuItem(302));
		Intent global = shadow.getNextStartedActivity();
		// Global scores opens ScoresTotalTabOld for "tetris_vector" and stores "classic" as the
		// tab to show.
		assertEquals(ScoresTotalTabOld.class.getName(), global.getComponent().getClassName());
		assertEquals("tetris_vector", global.getStringExtra("gameName"));
		assertEquals("classic", game.gameData.getScoreTab());

		game.onOptionsItemSelected(new RoboMenuItem(304));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Help", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());

		game.onOptionsItemSelected(new RoboMenuItem(303));
		Intent settingsIntent = shadow.getNextStartedActivity();
		assertEquals(Settings.class.getName(), settingsIntent.getComponent().getClassName());
		// The Settings screen is built from the very intent the game started, so it works on the
		// same default shared preferences.
		Settings settings = Robolectric.buildActivity(Settings.class, settingsIntent).setup().get();
		CheckBoxPreference sound = (CheckBoxPreference) settings.findPreference("sound");
		assertTrue(sound.isChecked());
		// Clicking list position 0 toggles the first preference, sound, from checked to unchecked;
		// music is expected to read true.
		settings.getListView().performItemClick(null, 0, 0);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(game).getBoolean("sound", true));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(game).getBoolean("music", false));

		game.onOptionsItemSelected(new RoboMenuItem(307));
		// Exit opens the enddialog layout instead of finishing at once.
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.enddialog));
	}

	/** The exit dialog's row of buttons: Exit first, then Back. */
	private static LinearLayout exitButtons(TetrisVector game) {
		// The back key must be consumed, returning true, and open the exit dialog; child 0 of the
		// enddialog layout is the row of buttons.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return (LinearLayout) ((LinearLayout) dialog.findViewById(R.id.enddialog)).getChildAt(0);
	}

	@Test
	public void backKeyOpensExitDialogWhoseBackGoesOnAndExitEnds() {
		TetrisVector game = Robolectric.buildActivity(TetrisVector.class).setup().get();

		// Child 1, Back, closes the dialog and leaves the activity running.
		exitButtons(game).getChildAt(1).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(game.isFinishing());

		// Child 0, Exit, closes the dialog and finishes the activity.
		exitButtons(game).getChildAt(0).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(game.isFinishing());
	}

	@Test
	public void returnFromScoresScreenRestartsAndOffersRating() throws Exception {
		TetrisVector game = Robolectric.buildActivity(TetrisVector.class).setup().get();
		// Seven counted games beforehand make this return one on which the rating prompt is
		// offered.
		for (int i = 0; i < 7; i++) {
			game.gameData.incrementGamesNum();
		}
		play(game);
		// With true, showScores starts the scores screen for a result under request code 2.
		game.showScores("classic", true);
		ShadowActivity.IntentForResult scores = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(2, scores.requestCode);

		// An OK result for request 2 restarts the game and raises the rating dialog.
		shadowOf(game).receiveResult(scores.intent, Activity.RESULT_OK, null);
		assertFreshGame(game);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.rate_title), shadowOf(rate).getTitle().toString());
		// The positive button posts an ACTION_VIEW intent whose data ends with the package id.
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("id=com.ralnoro.tetris"));
	}
}
