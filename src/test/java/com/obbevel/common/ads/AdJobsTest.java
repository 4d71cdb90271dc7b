/*
 * Starts the game activity against a local HTTP server on port 18080 and drives the ad features
 * through its views and dialogs: the banner flipper under the board, the start-of-game ad, the ad
 * in the exit dialog, and the remove-ads and update offers fetched from the server. All tests
 * share one server, started and stopped at class level, while each test builds a fresh activity.
 * Work from Timer or HTTP threads reaches the UI only through the main looper, so tests either
 * idle the paused looper for a set time or poll with await. Clicks that open a browser are checked
 * through the next started activity's VIEW intent and its data string.
 */
package com.obbevel.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.ads.AdView;
import com.obbevel.common.Strings;
import com.obbevel.common.ViewIds;
import com.ralnoro.tetris.R;
import com.ralnoro.tetris.TetrisVector;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import server.StandInServer;

/** Issue 6: the house ads and the games server's offers, on the started game, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

	/**
	 * Shared by every test; started once before the class and stopped with no delay after it.
	 */
	private static HttpServer server;

	private TetrisVector game;

	@BeforeClass
	public static void startServer() throws Exception {
		// The port is fixed, so it must be free when this class runs.
		server = StandInServer.start(18080);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void start() {
		// setup() carries the activity through create, start and resume, so each test begins with
		// the game on screen.
		game = Robolectric.buildActivity(TetrisVector.class).setup().get();
	}

	private static void idle(long ms) {
		// Advances the paused main looper's clock by ms and runs whatever became due, without
		// waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper until the background threads (Timer, HTTP) have posted what found gives (non-null) */
	private static <T> T await(Supplier<T> found) throws InterruptedException {
		// Polls at most 100 times with 50 ms sleeps, about 5 seconds, running pending main-looper
		// tasks after each sleep. It returns null if found never yields a value.
		for (int i = 0; i < 100 && found.get() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return found.get();
	}

	private ViewFlipper flipper() {
		// The banner flipper is the first child of the adLayout container.
		return (ViewFlipper) ((RelativeLayout) game.findViewById(R.id.adLayout)).getChildAt(0);
	}

	private Intent nextBrowser() {
		// Consumes the next started activity's intent and fails the test unless its action is
		// VIEW.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent;
	}

	/** A shown dialog whose view `id` exists and that holds the text `text` (any, when null) */
	private static Dialog dialog(int id, String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Dialogs that are no longer showing are skipped; the first showing dialog with a
			// matching view is returned.
			View v = d.isShowing() ? d.findViewById(id) : null;
			if (v != null && (text == null || holds(v, text))) {
				return d;
			}
		}
		return null;
	}

	private static boolean holds(View v, String text) {
		// contentEquals compares by content against any CharSequence, including styled text.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return true;
		}
		// Searches children depth-first, so the text may sit anywhere under the view.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (holds(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static AdImageView findAd(View v) {
		// Depth-first search for the first AdImageView at or under v. A null v yields null, since
		// neither instanceof test matches.
		if (v instanceof AdImageView) {
			return (AdImageView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				AdImageView ad = findAd(((ViewGroup) v).getChildAt(i));
				if (ad != null) {
					return ad;
				}
			}
		}
		return null;
	}

	private void newGame() {
		// Selects menu item 300 to start a new game pass, then runs one second of looper time so
		// any dialog it posts appears.
		game.onOptionsItemSelected(new RoboMenuItem(300));
		idle(1000);
	}

	@Test
	public void bannerUnderTheBoardShowsOursAndOpensTheForwarder() throws Exception {
		ViewFlipper flipper = flipper();
		// Before any flip, the flipper shows the network AdView as its first child.
		assertTrue(flipper.getChildAt(0) instanceof AdView);
		// the network stand-in has no ad: RefreshTask flips our banner in
		View shown = await(() -> flipper.getCurrentView() instanceof FlipAdView ? flipper.getCurrentView() : null);
		assertNotNull(shown);
		// A drawable shows that the house banner's image was loaded.
		assertNotNull(((AdImageView) shown).getDrawable());

		shown.performClick();
		// The house banner's link carries only the account and target parameters.
		assertEquals("http://games.example/adforwarder.php?account=example_account&target=google",
				nextBrowser().getDataString());
	}

	@Test
	public void withAdsHiddenNothingFlipsAndNoHouseAdShows() throws Exception {
		// The flag is set through the first activity's data, and a second activity is built so it
		// starts with ads already hidden.
		game.gameData.setAdRemoved();
		game = Robolectric.buildActivity(TetrisVector.class).setup().get();
		// Waits 2.5 s of real time, long enough for a timer-driven flip, then runs what was
		// posted.
		Thread.sleep(2500);
		idle(100);
		assertTrue(flipper().getCurrentView() instanceof AdView);
		// A child count of 1 shows that no house banner was even added to the flipper.
		assertEquals(1, flipper().getChildCount());

		// the start ad never opens, and the exit dialog has only its buttons
		for (int i = 0; i < 3; i++) {
			newGame();
			assertNull(dialog(R.id.startdialog, null));
		}
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The exit dialog's content holds no AdImageView at all.
		assertNull(findAd(ShadowDialog.getLatestDialog().findViewById(R.id.enddialog)));
	}

	@Test
	public void startAdOpensEveryNthNewGameAndClosesByCrossOrTap() throws Exception {
		idle(1000);
		// 1st pass after the start: no start ad; the 2nd (interval 2 at ad level 0) opens it
		assertNull(dialog(R.id.startdialog, null));
		newGame();
		Dialog start = dialog(R.id.startdialog, null);
		assertNotNull(start);
		ViewGroup ad = start.findViewById(R.id.startdialog);
		// The start dialog's image must have a drawable loaded.
		assertNotNull(findAd(ad).getDrawable());
		// the cross
		((ViewGroup) ad.getChildAt(1)).getChildAt(0).performClick();
		assertFalse(start.isShowing());

		// the ad level is now 1: next at (int)(1 * 3) * 2 + 2 = the 8th pass
		for (int pass = 3; pass < 8; pass++) {
			newGame();
			assertNull("pass " + pass, dialog(R.id.startdialog, null));
		}
		newGame();
		start = dialog(R.id.startdialog, null);
		AdImageView image = findAd(start.findViewById(R.id.startdialog));
		image.performClick();
		assertFalse(start.isShowing());
		// Tapping the image also detaches it from its parent.
		assertNull(image.getParent());
		// The start ad's link adds front=1 to the account and target parameters.
		assertEquals("http://games.example/adforwarder.php?account=example_account&target=google&front=1",
				nextBrowser().getDataString());
	}

	@Test
	public void exitDialogShowsTheExitAdThatOpensTheForwarder() {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		ViewGroup content = exit.findViewById(R.id.enddialog);
		assertNotNull(findAd(content).getDrawable());
		// back to the game: the dialog lets the ad go, and the next one shows it again
		((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
		assertFalse(exit.isShowing());

		// A second back press must show the exit ad again, with its drawable, after the first
		// dialog let it go.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		AdImageView ad = findAd(exit.findViewById(R.id.enddialog));
		assertNotNull(ad.getDrawable());
		ad.performClick();
		// The exit ad's link adds premium=1.
		assertEquals("http://games.example/adforwarder.php?account=example_account&target=google&premium=1",
				nextBrowser().getDataString());
	}

	@Test
	public void removeAdsOfferEveryThirdStartThenInstalledGameHidesAds() throws Exception {
		// the first pass after the start fetched the offer from the games server
		idle(1000);
		// Waits until the game data holds the flag that is set once the offer has been fetched.
		assertNotNull(await(() -> game.gameData.hasFlag("removeaddownloadloaded") ? true : null));
		String title = game.getString(Strings.removeAdsTitle);
		AdRemoveChecker checker = new AdRemoveChecker(game.gameData, game);
		// The first call shows no offer and the second does.
		checker.checkAdRemove();
		idle(10);
		assertNull(dialog(ViewIds.layoutContainer, title));
		checker.checkAdRemove();
		idle(10);
		Dialog offer = dialog(ViewIds.layoutContainer, title);
		ViewGroup root = offer.findViewById(ViewIds.layoutContainer);
		((ViewGroup) root.getChildAt(2)).getChildAt(0).performClick();
		assertFalse(offer.isShowing());
		assertEquals("market://details?id=com.example.quadris", nextBrowser().getDataString());
		// Opening the store alone does not hide ads.
		assertFalse(game.gameData.shouldHideAds());

		PackageInfo quadris = new PackageInfo();
		quadris.packageName = "com.example.quadris";
		shadowOf(game.getPackageManager()).installPackage(quadris);
		// Records the server's stat request count, so exactly one more request can be awaited
		// after the report.
		int stats = StandInServer.statCalls;
		// With the package now installed, reportInstalledGame returns true and marks ads as
		// hidden.
		assertTrue(checker.reportInstalledGame());
		assertTrue(game.gameData.shouldHideAds());
		assertNotNull(await(() -> StandInServer.statCalls == stats + 1 ? true : null));
	}

	@Test
	public void updateOfferFromTheGamesServerOpensTheStore() throws Exception {
		idle(1000);
		String title = game.getString(Strings.updateTitle);
		// The update offer arrives from the server asynchronously, so it is polled for by its
		// title.
		Dialog offer = await(() -> dialog(ViewIds.layoutContainer, title));
		assertNotNull(offer);
		ViewGroup root = offer.findViewById(ViewIds.layoutContainer);
		// The buttons row is the root's last child; its first button opens the store page for the
		// game's own package.
		ViewGroup buttons = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
		buttons.getChildAt(0).performClick();
		assertFalse(offer.isShowing());
		assertEquals("market://details?id=com.ralnoro.tetris", nextBrowser().getDataString());
	}
}
