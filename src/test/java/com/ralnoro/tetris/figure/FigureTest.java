/*
 * Checks the 19 shapes that Figure.figureAt hands out on an 8-column, 9-row board. fitsInOrder
 * rebuilds a figure's cells one tap at a time, shifted by an offset, and asks matchesShape after
 * each tap. The tests use it at all four corners and in every tap order, check that a flat row of
 * four fits only shape 1 of shapes 0 to 2, and check that figureAt and indexInGroup undo each
 * other.
 */
package com.ralnoro.tetris.figure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Vector;

public class FigureTest {

	private static final int COLUMNS = 8, ROWS = 9;

	/**
	 * Taps the figure's cells shifted by (dx, dy) in the order given; every tap must still fit.
	 */
	private static boolean fitsInOrder(Figure figure, int[] order, int dx, int dy) {
		Vector<Point> selection = new Vector<Point>();
		for (int i : order) {
			Point p = figure.getCells().get(i);
			selection.add(new Point(p.getColumn() + dx, p.getRow() + dy));
			// Each prefix of the taps must match, not only the full set, so a half-tapped figure
			// is accepted; the first prefix that fails gives false.
			if (!figure.matchesShape(selection, COLUMNS, ROWS)) return false;
		}
		return true;
	}

	/**
	 * Every shape, tapped in any order, fits in each corner of the board.
	 */
	@Test
	public void everyShapeFitsAtTheBoardEdgesInAnyTapOrder() {
		int[][] orders = new int[24][];
		int n = 0;
		for (int a = 0; a < 4; a++)
			for (int b = 0; b < 4; b++)
				for (int c = 0; c < 4; c++)
					if (a != b && b != c && a != c) orders[n++] = new int[] {a, b, c, 6 - a - b - c};
		for (int index = 0; index < 19; index++) {
			Figure figure = Figure.figureAt(index);
			int width = 0, height = 0;
			for (Point p : figure.getCells()) {
				// The bounding box is taken from column and row 0. With width 4, the offset
				// COLUMNS - width = 4 puts the cells in columns 4 to 7, against the right edge.
				width = Math.max(width, p.getColumn() + 1);
				height = Math.max(height, p.getRow() + 1);
			}
			for (int[] order : orders) {
				assertTrue(figure.toString(), fitsInOrder(figure, order, 0, 0));
				assertTrue(figure.toString(), fitsInOrder(figure, order, COLUMNS - width, 0));
				assertTrue(figure.toString(), fitsInOrder(figure, order, 0, ROWS - height));
				assertTrue(figure.toString(), fitsInOrder(figure, order, COLUMNS - width, ROWS - height));
			}
		}
	}

	@Test
	public void otherShapesDoNotFit() {
		Vector<Point> row = new Vector<Point>();
		// A row of four cells in columns 4 to 7 on row 8, the bottom row of the 9-row board.
		for (int c = 4; c < 8; c++) row.add(new Point(c, 8));
		assertFalse(Figure.figureAt(0).matchesShape(row, COLUMNS, ROWS));
		assertTrue(Figure.figureAt(1).matchesShape(row, COLUMNS, ROWS));
		assertFalse(Figure.figureAt(2).matchesShape(row, COLUMNS, ROWS));
	}

	@Test
	public void indexInGroupAndFigureAtAreInverse() {
		for (int index = 0; index < 19; index++) assertEquals(index, Figure.indexInGroup(Figure.figureAt(index)));
		// only the group's own instances have an index
		assertEquals(-1, Figure.indexInGroup(new SquareFigure()));
		assertNull(Figure.figureAt(-1));
	}
}
