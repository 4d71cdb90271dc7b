/*
 * Four-cell figure with a row of three on row 0 and one cell under its left end; it returns
 * bonus_3 and ball_12 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class LFigure extends Figure {
    public LFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_3;
    }

    // OOO
    // O
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        cells.add(new Point(0, 0));
        // Point(0, 1) is the cell below, which shows that the points need not be listed in row
        // order.
        cells.add(new Point(0, 1));
        cells.add(new Point(1, 0));
        cells.add(new Point(2, 0));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_12;
    }
}
