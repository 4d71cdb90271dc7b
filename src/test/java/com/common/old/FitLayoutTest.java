/*
 * Checks the paddings fitLayout sets for given screen sizes, then hit-tests getRowAt and
 * getColumnAt on the fitted grid. Each test gets a fresh activity, a header holding one 100 px
 * tall child and a bare GridView. fit writes the screen size into the activity's metrics before
 * fitting, so the results do not depend on the test device.
 */
package com.common.old;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.obbevel.common.board.Board;
import com.ralnoro.tetris.TetrisVector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The worked examples in ObbevelActivityOld.fitLayout, and the touches on the board it fitted. */
@RunWith(RobolectricTestRunner.class)
public class FitLayoutTest {

	private ObbevelActivityOld game;
	private LinearLayout header;
	private GridView grid;

	@Before
	public void start() {
		game = Robolectric.buildActivity(TetrisVector.class).setup().get();
		header = new LinearLayout(game);
		header.addView(new View(game), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100));
		grid = new GridView(game);
	}

	private Board fit(int width, int height, int rows, int columns) {
		// Overwriting widthPixels and heightPixels makes fitLayout size against this screen, not
		// the emulated one.
		game.metrics.widthPixels = width;
		game.metrics.heightPixels = height;
		Board board = new Board(rows, columns);
		game.fitLayout(grid, header, board);
		return board;
	}

	private static MotionEvent at(float x, float y) {
		// A down event at (x, y) in the grid's own coordinates; only the position matters to the
		// hit tests.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
	}

	@Test
	public void roomBelowTheHeaderPadsTheTopAndRowsStartUnderIt() {
		Board board = fit(480, 800, 10, 10);
		assertEquals(143, game.verticalPadding);
		assertEquals(0, game.horizontalPadding);
		// The 143 px of vertical padding leaves 35 px above both the header and the grid.
		assertEquals(35, header.getPaddingTop());
		assertEquals(35, grid.getPaddingTop());
		// rows of (515 - 35) / 10 = 48 px below the padding
		grid.layout(0, 0, 480, 515);
		// y 34 is inside the top padding, so -1; y 35 starts row 0; y 35 + 144 + 40 = 219 lies
		// within row 3, which spans 179 to 226.
		assertEquals(-1, game.getRowAt(at(100, 34), grid, board));
		assertEquals(0, game.getRowAt(at(100, 35), grid, board));
		assertEquals(3, game.getRowAt(at(100, 35 + 3 * 48 + 40), grid, board));
		// Columns are 480 / 10 = 48 px wide with no side padding, so x 100 gives 100 / 48 = 2.
		assertEquals(2, game.getColumnAt(at(100, 100), grid, board));
	}

	@Test
	public void aTallBoardPadsTheSidesAndColumnsStartInsideThem() {
		Board board = fit(320, 480, 20, 10);
		// On this tall board the 212 px of padding goes to the sides, split 106 and 106, with none
		// on top.
		assertEquals(212, game.horizontalPadding);
		assertEquals(0, game.verticalPadding);
		assertEquals(106, grid.getPaddingLeft());
		assertEquals(106, grid.getPaddingRight());
		assertEquals(0, grid.getPaddingTop());
		// columns of (320 - 212) / 10 = 10 px between x 106 and 214
		grid.layout(0, 0, 320, 400);
		// x 105 lies in the left padding, giving -1; x 151 gives (151 - 106) / 10 = 4; x 215 lies
		// past the last column, which ends at 214, giving -1.
		assertEquals(-1, game.getColumnAt(at(105, 50), grid, board));
		assertEquals(0, game.getColumnAt(at(106, 50), grid, board));
		assertEquals(4, game.getColumnAt(at(151, 50), grid, board));
		assertEquals(-1, game.getColumnAt(at(215, 50), grid, board));
		// With no top padding, 20 rows in 400 px are 20 px each, so y 65 gives 65 / 20 = 3.
		assertEquals(3, game.getRowAt(at(151, 65), grid, board));
	}
}
