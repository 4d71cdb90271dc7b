/*
 * Four-cell figure with a column of three at column 1 and one cell to its left in the middle row;
 * it returns bonus_2 and ball_6 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class NubFigure extends Figure {
    public NubFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_2;
    }

    //  O
    // OO
    //  O
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        cells.add(new Point(1, 0));
        cells.add(new Point(1, 1));
        // Point(0, 1) is the side cell, and the other points stay in column 1.
        cells.add(new Point(0, 1));
        cells.add(new Point(1, 2));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_6;
    }
}
