/*
 * Four-cell figure with a column of three at column 0 and one cell to its right on the top row; it
 * returns bonus_4 and ball_16 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class TallCornerFigure extends Figure {
    public TallCornerFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_4;
    }

    // OO
    // O
    // O
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        cells.add(new Point(0, 0));
        cells.add(new Point(0, 1));
        cells.add(new Point(0, 2));
        // Point(1, 0) is the top-right cell, added last.
        cells.add(new Point(1, 0));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_16;
    }
}
