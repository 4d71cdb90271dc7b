/*
 * Four-cell figure with a column of three at column 1 and one cell to its left on the bottom row;
 * it returns bonus_4 and ball_18 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class TallHookFigure extends Figure {
    public TallHookFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_4;
    }

    //  O
    //  O
    // OO
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        cells.add(new Point(1, 0));
        cells.add(new Point(1, 1));
        cells.add(new Point(1, 2));
        // Point(0, 2) is the bottom-left cell, so a bare column of three fits this shape only one
        // column in.
        cells.add(new Point(0, 2));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_18;
    }
}
