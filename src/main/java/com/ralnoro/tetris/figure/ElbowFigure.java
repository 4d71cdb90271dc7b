/*
 * Four-cell figure with a row of three on row 1 and one cell above its right end; it returns
 * bonus_3 and ball_14 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class ElbowFigure extends Figure {
    public ElbowFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_3;
    }

    //   O
    // OOO
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        // Point(2, 0) is the raised cell, so there is no cell at (0, 0).
        cells.add(new Point(2, 0));
        cells.add(new Point(0, 1));
        cells.add(new Point(1, 1));
        cells.add(new Point(2, 1));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_14;
    }
}
