package com.ralnoro.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obbevel.common.board.BallCell;
import com.obbevel.common.board.Cell;
import com.ralnoro.tetris.figure.Figure;
import com.ralnoro.tetris.figure.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * The game screen played as a player would: taps go through selectCell or the board's touches.
 * Figure indices are those of Figure's group: 0 square, 1 line, 2 vertical line.
 */
@RunWith(RobolectricTestRunner.class)
public class TetrisVectorTest {

	private static final int SQUARE = 0, LINE = 1, VERTICAL = 2;

	private TetrisVector game;

	@Before
	public void start() {
		game = Robolectric.buildActivity(TetrisVector.class).setup().get();
	}

	private void tap(int column, int row) {
		game.selectCell(game.board.getCell(column, row), true);
	}

	private void block(int column, int row) {
		game.board.setCell(column, row, new BallCell(game, game.session, column, row));
	}

	private void play(int figure, int... cells) {
		game.currentFigure = Figure.figureAt(figure);
		for (int i = 0; i < cells.length; i += 2) {
			tap(cells[i], cells[i + 1]);
		}
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private int blocks() {
		int n = 0;
		for (int c = 0; c < 8; c++)
			for (int r = 0; r < 9; r++)
				if (game.board.getCell(c, r) instanceof BallCell) n++;
		return n;
	}

	private void touch(int action, int column, int row) {
		Cell cell = game.board.getCell(column, row);
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0);
		game.gridView.dispatchTouchEvent(event);
	}

	@Test
	public void startShowsEmptyBoardPanelAndWelcomeOnce() {
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(8, game.board.getColumns());
		assertEquals(9, game.board.getRows());
		assertEquals(72, game.gridView.getAdapter().getCount());
		assertEquals(8, game.gridView.getNumColumns());
		assertEquals(0, blocks());
		assertNotNull(game.currentFigure);
		assertNotNull(game.nextFigure);
		assertNotNull(game.nextFigure2);
		assertNull(game.holdFigure);
		assertEquals(0, game.session.getScore());
		assertFalse(game.session.isBusy());

		assertEquals(View.GONE, game.findViewById(R.id.l2).getVisibility());
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(welcome.isShowing());
		assertEquals("Welcome", shadowOf(welcome).getTitle().toString());
		welcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(welcome.isShowing());

		// the second start of the game shows no welcome
		TetrisVector again = Robolectric.buildActivity(TetrisVector.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.l2).getVisibility());
		assertSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tappingTheShapePlacesItAndMovesTheQueue() {
		Figure next = game.nextFigure, next2 = game.nextFigure2;
		game.currentFigure = Figure.figureAt(SQUARE);
		// taps that stop fitting the square start a new selection from the last cell
		tap(0, 0);
		tap(5, 5);
		assertEquals(1, game.selectedCells.size());
		assertTrue(game.selectedCells.get(0).sameAs(new Point(5, 5)));
		// the bottom-right corner, tapped in a crossing order
		play(SQUARE, 7, 8, 6, 7, 7, 7, 6, 8);
		assertEquals(4, blocks());
		assertTrue(game.board.getCell(6, 7) instanceof BallCell);
		assertTrue(game.board.getCell(5, 5).isEmpty());
		assertEquals(1, game.session.getScore());
		assertSame(next, game.currentFigure);
		assertSame(next2, game.nextFigure);
		assertFalse(game.session.isBusy());
		assertTrue(game.selectedCells.isEmpty());
	}

	@Test
	public void boardTouchesTapDeselectAndDrag() {
		game.currentFigure = Figure.figureAt(LINE);
		touch(MotionEvent.ACTION_DOWN, 1, 0);
		assertEquals(1, game.selectedCells.size());
		// a tap on a selected cell clears it, a drag over it does not
		touch(MotionEvent.ACTION_DOWN, 1, 0);
		assertTrue(game.selectedCells.isEmpty());
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		touch(MotionEvent.ACTION_MOVE, 0, 0);
		assertEquals(1, game.selectedCells.size());
		touch(MotionEvent.ACTION_MOVE, 1, 0);
		touch(MotionEvent.ACTION_MOVE, 2, 0);
		// touches are ignored while the session is busy
		game.session.setBusy(true);
		touch(MotionEvent.ACTION_MOVE, 3, 0);
		assertEquals(3, game.selectedCells.size());
		game.session.setBusy(false);
		touch(MotionEvent.ACTION_MOVE, 3, 0);
		assertEquals(4, blocks());
		assertTrue(game.board.getCell(3, 0) instanceof BallCell);
		assertEquals(1, game.session.getScore());
	}

	@Test
	public void fullLinesClearWithPointsAndCombo() {
		// lines are the board's columns (first index of getCell): fill column 0 but its last 4 cells
		for (int r = 0; r < 5; r++) block(0, r);
		play(VERTICAL, 0, 5, 0, 6, 0, 7, 0, 8);
		assertEquals(1 + 5, game.session.getScore());
		assertEquals(1, game.comboCount);
		assertEquals(1, game.rowsCleared);
		assertTrue(game.session.isBusy());
		idle(300);
		for (int r = 0; r < 9; r++) assertTrue(game.board.getCell(0, r).isEmpty());
		assertFalse(game.session.isBusy());
		// a second clear in a row: 5 points times combo 2
		for (int r = 0; r < 5; r++) block(1, r);
		play(VERTICAL, 1, 5, 1, 6, 1, 7, 1, 8);
		assertEquals(6 + 1 + 10, game.session.getScore());
		assertEquals(2, game.comboCount);
		assertEquals(R.drawable.ind2, shadowOf(((BitmapDrawable) game.comboIndicator.getDrawable()).getBitmap())
				.getCreatedFromResId());
		idle(300);
		// a placement that clears nothing ends the combo
		play(SQUARE, 4, 0, 5, 0, 4, 1, 5, 1);
		assertEquals(0, game.comboCount);
		assertEquals("Rows: 2", ((TextView) game.infoFlipper.getChildAt(1)).getText().toString());
	}

	@Test
	public void pointsByLineCount() {
		int[] points = {5, 15, 50, 200};
		for (int lines = 1; lines <= 4; lines++) {
			game.resetGame(false);
			for (int c = 0; c < lines; c++)
				for (int r = 0; r < 8; r++) block(c, r);
			play(LINE, 0, 8, 1, 8, 2, 8, 3, 8);
			assertEquals(lines, game.rowsCleared);
			assertEquals(1 + points[lines - 1], game.session.getScore());
			idle(300);
		}
	}

	@Test
	public void undoTakesBackTheLastPlacementOnce() {
		for (int r = 0; r < 5; r++) block(0, r);
		play(VERTICAL, 0, 5, 0, 6, 0, 7, 0, 8);
		idle(300);
		game.currentFigure = Figure.figureAt(SQUARE);
		Figure next = game.nextFigure, next2 = game.nextFigure2;
		play(SQUARE, 3, 3, 4, 3, 3, 4, 4, 4);
		Figure last = game.nextFigure2;
		tap(6, 6);
		game.backButton.performClick();
		assertEquals(0, blocks());
		assertTrue(game.selectedCells.isEmpty());
		assertEquals(6, game.session.getScore());
		assertEquals(1, game.rowsCleared);
		assertEquals(1, game.comboCount);
		assertSame(Figure.figureAt(SQUARE), game.currentFigure);
		assertSame(next, game.nextFigure);
		assertSame(next2, game.nextFigure2);
		assertNull(game.holdFigure);
		assertSame(last, game.pendingFigure);
		// the figure that was last in the queue comes last again
		play(SQUARE, 3, 3, 4, 3, 3, 4, 4, 4);
		assertSame(last, game.nextFigure2);
		// it came back once: the next placement draws new figures again
		play(SQUARE, 0, 0, 1, 0, 0, 1, 1, 1);
		assertNull(game.pendingFigure);
		// only the last of two placements is taken back; a second back does nothing
		game.backButton.performClick();
		tap(6, 6);
		game.backButton.performClick();
		assertEquals(1, game.selectedCells.size());
		assertEquals(4, blocks());
		assertTrue(game.board.getCell(0, 0).isEmpty());
		// undo of a clearing placement brings the cleared line back
		for (int r = 0; r < 5; r++) block(2, r);
		play(VERTICAL, 2, 5, 2, 6, 2, 7, 2, 8);
		idle(300);
		assertEquals(2, game.rowsCleared);
		game.backButton.performClick();
		assertEquals(9, blocks());
		assertTrue(game.board.getCell(2, 5).isEmpty());
		assertEquals(1, game.rowsCleared);
	}

	@Test
	public void tappingTheCurrentFigureHoldsOrSwapsIt() {
		game.currentFigure = Figure.figureAt(SQUARE);
		game.nextFigure = Figure.figureAt(LINE);
		Figure current = game.currentFigure, next = game.nextFigure;
		game.currentFigureView.performClick();
		assertSame(current, game.holdFigure);
		assertSame(next, game.currentFigure);
		game.currentFigureView.performClick();
		assertSame(next, game.holdFigure);
		assertSame(current, game.currentFigure);
	}

	@Test
	public void infoPanelFlipsToRowsAndBackAndScoreToRank() throws Exception {
		game.infoFlipper.getChildAt(0).performClick();
		assertEquals(1, game.infoFlipper.getDisplayedChild());
		// Robolectric draws nothing, so the end of the flip-in animation is told as a parent would
		((ScoreTextView) game.infoFlipper.getChildAt(1)).onAnimationEnd();
		idle(1400);
		assertEquals(1, game.infoFlipper.getDisplayedChild());
		idle(200);
		assertEquals(0, game.infoFlipper.getDisplayedChild());
		ViewFlipper score = (ViewFlipper) ((ViewGroup) game.comboIndicator.getParent()).getChildAt(0);
		score.getChildAt(0).performClick();
		assertEquals(1, score.getDisplayedChild());
		// and back 1.5 s after the rank has flipped in (onAnimationEnd is protected in View)
		Method end = View.class.getDeclaredMethod("onAnimationEnd");
		end.setAccessible(true);
		end.invoke(score.getChildAt(1));
		idle(1600);
		assertEquals(0, score.getDisplayedChild());
	}

	/**
	 * A checkerboard of blocks leaves no two free cells side by side, and no line full.
	 */
	private void checkerboard() {
		for (int c = 0; c < 8; c++)
			for (int r = 0; r < 9; r++)
				if ((c + r) % 2 == 1) block(c, r);
	}

	private void free(int column, int row) {
		game.board.setCell(column, row, new Cell(game, column, row));
	}

	@Test
	public void gameOverWhenNothingFitsAndNewGame() {
		Dialog welcome = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 6; i++) game.gameData.incrementGamesNum();
		checkerboard();
		for (int r = 0; r < 4; r++) free(0, r);
		// a square fits only at the bottom-right corner: the game goes on
		free(6, 7); free(7, 7); free(6, 8); free(7, 8);
		// squares come next, so only the corner can keep the game going
		game.nextFigure = Figure.figureAt(SQUARE);
		game.nextFigure2 = Figure.figureAt(SQUARE);
		play(VERTICAL, 0, 0, 0, 1, 0, 2, 0, 3);
		assertFalse(game.session.isBusy());
		assertSame(welcome, ShadowDialog.getLatestDialog());
		// three free cells at the corner: a square would reach past the edge
		block(6, 7);
		free(0, 0); free(1, 0); free(2, 0); free(3, 0);
		game.nextFigure = Figure.figureAt(SQUARE);
		play(LINE, 0, 0, 1, 0, 2, 0, 3, 0);
		AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(over.isShowing());
		assertEquals("Game over", shadowOf(over).getTitle().toString());
		assertTrue(game.session.isBusy());
		over.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(over.isShowing());
		assertEquals(0, blocks());
		assertEquals(0, game.session.getScore());
		assertFalse(game.session.isBusy());
		// that was the 7th game: New game offers the rating
		assertEquals(game.getString(R.string.rate_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void helpOpensFromTheHoldSlotAndTheMenu() {
		game.holdView.performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals("Help", shadowOf(help).getTitle().toString());
		help.dismiss();
		assertTrue(shadowOf(game).clickMenuItem(304));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
