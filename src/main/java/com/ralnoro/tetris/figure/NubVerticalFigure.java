/*
 * Four-cell figure with a column of three at column 0 and one cell to its right in the middle row;
 * it returns bonus_2 and ball_7 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class NubVerticalFigure extends Figure {
    public NubVerticalFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_2;
    }

    // O
    // OO
    // O
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        cells.add(new Point(0, 0));
        cells.add(new Point(0, 1));
        // Point(1, 1) is the side cell, in line with the middle of the column.
        cells.add(new Point(1, 1));
        cells.add(new Point(0, 2));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_7;
    }
}
