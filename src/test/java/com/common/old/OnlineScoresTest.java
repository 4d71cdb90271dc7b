/*
 * Robolectric tests of the online scores flow against an HTTP server that StandInServer starts on
 * port 18080. They cover the world rank shown in game and on game over, submitting a score under a
 * name, the tabbed scores screen and the RecordsHost list. Server calls finish on background
 * threads and post their results, so await idles the main looper until the expected state appears.
 * restart gives a test an empty server. The configured shadows replace Robolectric's tab shadows,
 * so the framework's own TabHost code runs.
 */
package com.common.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.obbevel.common.ViewIds;
import com.obbevel.common.board.Board;
import com.obbevel.common.board.Cell;
import com.obbevel.common.dialog.ScoreDialog;
import com.obbevel.common.records.RecordsHost;
import com.ralnoro.tetris.R;
import com.ralnoro.tetris.TetrisVector;
import com.ralnoro.tetris.figure.Figure;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowViewGroup;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import server.StandInServer;

/** Issue 7: world rank, submitting, the scores screen and RecordsAdapter, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {OnlineScoresTest.PlainTabActivity.class, OnlineScoresTest.PlainTabHost.class, OnlineScoresTest.PlainTabSpec.class})
public class OnlineScoresTest {

	/** Robolectric's TabActivity and TabHost shadows have no tab widget: the scores screen runs on the framework's own. */
	@Implements(TabActivity.class)
	public static class PlainTabActivity extends ShadowActivityGroup {
	}

	// Registering a bare ViewGroup shadow lets TabHost's real tab handling run.
	@Implements(TabHost.class)
	public static class PlainTabHost extends ShadowViewGroup {
	}

	// Registering an empty shadow for TabSpec leaves its real behaviour in place.
	@Implements(TabHost.TabSpec.class)
	public static class PlainTabSpec {
	}

	// The game name under which the records are stored and fetched, the same one the game puts in
	// its scores intent.
	private static final String GAME = "tetris_vector";
	// Opaque yellow in ARGB; rows prints a * for any row whose name has this text colour.
	private static final int YELLOW = 0xffffff00;
	/** The rows listed for Bo 300 (9 rows), the player Ann 120 (4 rows) and Cy 50 ("12+" rows). */
	private static final String LISTED = "[1.  Bo\nRows: 9|300, 2.  Ann\nRows: 4|120*, 3.  Cy\nRows: 12|50]";
	// Shared by every test in the class; restart and the offline test replace it.
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start(18080);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/** A fresh server, holding only what the test sends it. */
	private static void restart() throws Exception {
		// stop(0) frees the port at once, so the new server can bind the same port.
		server.stop(0);
		server = StandInServer.start(18080);
	}

	/** Runs the main looper until the background threads have posted what is waited for. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 100 rounds of 50 ms, about 5 s, then a final assert, so a result that never
		// arrives fails the test.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static void send(String type, String userId, String name, int score, String description) {
		// Sends one record directly from the test thread; storeRecord must report success.
		assertTrue(new ScoreRequest(GAME, type, userId, name, score, description).storeRecord());
	}

	/** The caller's own row on the server: "name|value|description". */
	private static String ownRow(String userId, String type) {
		// Fetching as userId makes the server mark that user's username element with
		// selected="true"; its parent element is the whole record.
		NodeList names = new ScoreRequest(userId, GAME, type).fetchRecords().getElementsByTagName("username");
		for (int i = 0; i < names.getLength(); i++) {
			Element name = (Element) names.item(i);
			if ("true".equals(name.getAttribute("selected"))) {
				Element record = (Element) name.getParentNode();
				return name.getTextContent() + "|" + record.getElementsByTagName("recordvalue").item(0).getTextContent()
						+ "|" + record.getElementsByTagName("description").item(0).getTextContent();
			}
		}
		// null when no fetched row belongs to userId.
		return null;
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling after the click shows any dialog or activity the click posted before the next
		// lookup.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private static <T extends View> T find(View view, Class<T> type) {
		// Depth-first search that skips ListView subtrees, so rows built by an adapter are never
		// matched; null when no view of the type is found.
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup && !(view instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Each row of a loaded list as "name text|value text", with a * when it is highlighted. */
	private static List<String> rows(ListView list, int nameId, int valueId) throws InterruptedException {
		BaseAdapter adapter = (BaseAdapter) list.getAdapter();
		// Any row counts, including a single error or empty-list message.
		await(() -> adapter.getCount() > 0);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView name = row.findViewById(nameId);
			rows.add(name.getText() + "|" + ((TextView) row.findViewById(valueId)).getText()
					+ (name.getCurrentTextColor() == YELLOW ? "*" : ""));
		}
		return rows;
	}

	private static ScoresTotalTabOld openScores(TetrisVector game, String tab) {
		// With false, the scores screen is started without a result, so it sits in the plain
		// started-activity queue; the screen is then built from that intent.
		game.showScores(tab, false);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(ScoresTotalTabOld.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ScoresTotalTabOld.class, intent).setup().get();
	}

	@Test
	public void worldRankShownAfterLoading() throws Exception {
		// Two classic records, 5 and 3, and one total of 900; only the two classic values should
		// be loaded into HighScoreTable.scores.
		restart();
		send("classic", "other1", "Bo", 5, "2");
		send("classic", "other2", "Cy", 3, "1");
		send("total", "other1", "Bo", 900, "9");
		TetrisVector game = Robolectric.buildActivity(TetrisVector.class).setup().get();
		RankTextView rank = find(game.getWindow().getDecorView(), RankTextView.class);
		assertEquals("World #- ", rank.getText().toString());
		// the game's values only, not the totals
		await(() -> HighScoreTable.scores.size() == 2);

		// a square placed at the top left: 1 point, behind 5 and 3
		Field current = TetrisVector.class.getDeclaredField("currentFigure");
		current.setAccessible(true);
		// Figure 0 is placed by tapping its four cells at the top left, giving 1 point.
		current.set(game, Figure.figureAt(0));
		Field board = TetrisVector.class.getDeclaredField("board");
		board.setAccessible(true);
		Method select = TetrisVector.class.getDeclaredMethod("selectCell", Cell.class, boolean.class);
		select.setAccessible(true);
		for (int[] c : new int[][] {{0, 0}, {1, 0}, {0, 1}, {1, 1}}) {
			select.invoke(game, ((Board) board.get(game)).getCell(c[0], c[1]), true);
		}
		// 1 point trails 5 and 3, so the world rank is 3.
		assertEquals("World #3 ", rank.getText().toString());

		// A game-over score of 4 trails only 5, so its rank is 2.
		game.scoreManager.showGameOverDialog(() -> 4, "1");
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).endsWith("\nWorld's rank: 2"));
		// a score equal to a listed one shares its place
		game.scoreManager.showGameOverDialog(() -> 5, "2");
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).endsWith("\nWorld's rank: 1"));
	}

	@Test
	public void submitSendsBothRecordsOpensScoresAndHidesSubmit() throws Exception {
		// No restart here; the player's rows are found by device id, so records left by earlier
		// tests do not matter.
		TetrisVector game = Robolectric.buildActivity(TetrisVector.class).setup().get();
		game.gameData.setScoreName("Ann");
		String me = game.gameData.getDeviceId();

		game.scoreManager.showGameOverDialog(() -> 120, "4");
		AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(message(over).startsWith("New high score: 120"));
		// The positive button submits, which first asks for a name prefilled with "Ann".
		click(over, DialogInterface.BUTTON_POSITIVE);
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = name.findViewById(R.id.username_edit);
		assertEquals("Ann", edit.getText().toString());
		// an empty name is sent as it is typed
		edit.setText("");
		// The empty name is sent as it is, and it also becomes the stored score name.
		click(name, DialogInterface.BUTTON_POSITIVE);

		ShadowActivity shadow = shadowOf(game);
		// Both conditions are needed: the scores screen starts, and the total record is stored,
		// only after the submit completes.
		await(() -> shadow.peekNextStartedActivityForResult() != null && game.gameData.getTotalGlobalSavedScore() == 120);
		ShadowActivity.IntentForResult scores = shadow.getNextStartedActivityForResult();
		assertEquals(ScoresTotalTabOld.class.getName(), scores.intent.getComponent().getClassName());
		assertEquals(2, scores.requestCode);
		assertEquals("classic", game.gameData.getScoreTab());
		// The classic record carries the game-over description "4", while the total record carries
		// the game count "1".
		assertEquals("|120|4", ownRow(me, "classic"));
		assertEquals("|120|1", ownRow(me, "total"));
		assertEquals("", game.gameData.getScoreName());
		// A global saved score equal to the best score is what hides Submit below.
		assertEquals(120, game.gameData.getGlobalSavedScore());

		game.scoreManager.showHighScores("classic");
		AlertDialog high = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.GONE, high.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
	}

	/** Issue 13: the newer base's high-score dialog, given the game's storage, submits the best score. */
	@Test
	public void newerBaseScoreDialogSubmitsBestScore() throws Exception {
		// The negative button declines to submit, but 80 is still kept as the best score.
		restart();
		TetrisVector game = Robolectric.buildActivity(TetrisVector.class).setup().get();
		String me = game.gameData.getDeviceId();
		game.scoreManager.showGameOverDialog(() -> 80, "3");
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);

		// ScoreDialog given the game's stored data shows the same best score and totals.
		new ScoreDialog(game.gameData).showDialog("classic");
		AlertDialog best = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your best score: 80\n\nTotal score: 80 in 1 games", message(best));
		assertEquals("Submit", best.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		click(best, DialogInterface.BUTTON_NEUTRAL);
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) name.findViewById(R.id.username_edit)).setText("Dee");
		click(name, DialogInterface.BUTTON_POSITIVE);

		await(() -> game.gameData.getGlobalSavedScore() == 80 && game.gameData.getTotalGlobalSavedScore() == 80);
		// Submitting through this dialog stores "classic" as the classic record's description, not
		// a rows count.
		assertEquals("Dee|80|classic", ownRow(me, "classic"));
		assertEquals("Dee|80|1", ownRow(me, "total"));
	}

	@Test
	public void offlineShowsNoRankErrorDialogAndErrorRow() throws Exception {
		// With the server stopped, every request fails; finally starts a new one so later tests
		// still have a server.
		server.stop(0);
		try {
			Vector<Integer> before = HighScoreTable.scores;
			TetrisVector game = Robolectric.buildActivity(TetrisVector.class).setup().get();
			// A failed load still replaces the scores Vector, so the test waits for the reference
			// to change rather than for a size.
			await(() -> HighScoreTable.scores != before);
			game.scoreManager.showGameOverDialog(() -> 50, "1");
			AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(message(over).endsWith("\nWorld's rank: not available"));
			click(over, DialogInterface.BUTTON_POSITIVE);
			AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
			click(name, DialogInterface.BUTTON_POSITIVE);
			// A failed submit shows "Submit failed", starts no scores screen and leaves the global
			// saved score at -1, so Submit stays offered.
			await(() -> "Submit failed".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
			assertNull(shadowOf(game).getNextStartedActivityForResult());
			assertEquals(-1, game.gameData.getGlobalSavedScore());
			game.scoreManager.showHighScores("classic");
			assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

			ScoresTotalTabOld screen = openScores(game, "classic");
			// The list shows a single error row with an empty value.
			assertEquals("[Could not retrieve the scores.|]",
					rows((ListView) screen.getTabHost().getCurrentView(), R.id.name, R.id.record).toString());
		} finally {
			server = StandInServer.start(18080);
		}
	}

	@Test
	public void scoresScreenOpensOnStoredTabAndHighlightsOwnRow() throws Exception {
		TetrisVector game = startWithThreeRecords();

		ScoresTotalTabOld screen = openScores(game, "total");
		// The stored tab "total" is index 1; nothing was sent for it, so the list holds only its
		// empty message.
		assertEquals(1, screen.getTabHost().getCurrentTab());
		assertEquals("[No records yet.|]", rows((ListView) screen.getTabHost().getCurrentView(), R.id.name, R.id.record).toString());
		screen.getTabHost().setCurrentTab(0);
		// Tab 0 lists the three classic records best first, with the player's own row starred and
		// Cy's "12+" shown as 12.
		assertEquals(LISTED, rows((ListView) screen.getTabHost().getCurrentView(), R.id.name, R.id.record).toString());
	}

	@Test
	public void recordsAdapterListsTheSameRecords() throws Exception {
		TetrisVector game = startWithThreeRecords();
		// RecordsHost is itself the ListView here, labelled "Rows:", and must list exactly what
		// the scores screen lists.
		RecordsHost host = new RecordsHost(game, GAME, "classic", game.gameData.getDeviceId(), "Rows:");
		assertEquals(LISTED, rows(host, ViewIds.recordName, ViewIds.recordValue).toString());
	}

	/** A started game, with three classic records on the server, the second one the player's own. */
	private TetrisVector startWithThreeRecords() throws Exception {
		// The records are sent after the game has started, so only the screens opened later can
		// show them.
		restart();
		TetrisVector game = Robolectric.buildActivity(TetrisVector.class).setup().get();
		String me = game.gameData.getDeviceId();
		send("classic", "other1", "Bo", 300, "9");
		send("classic", me, "Ann", 120, "4");
		send("classic", "other2", "Cy", 50, "12+");
		return game;
	}
}
