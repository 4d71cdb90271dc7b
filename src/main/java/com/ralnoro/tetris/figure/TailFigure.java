/*
 * Four-cell figure with a column of three at column 1 and one cell to its left on the top row; it
 * returns bonus_3 and ball_17 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class TailFigure extends Figure {
    public TailFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_3;
    }

    // OO
    //  O
    //  O
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        cells.add(new Point(1, 0));
        cells.add(new Point(1, 1));
        cells.add(new Point(1, 2));
        // Point(0, 0) is that extra cell, added last.
        cells.add(new Point(0, 0));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_17;
    }
}
