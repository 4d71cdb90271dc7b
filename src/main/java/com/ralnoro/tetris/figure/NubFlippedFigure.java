/*
 * Four-cell figure with a row of three on row 1 and one cell above its middle; it returns bonus_2
 * and ball_8 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class NubFlippedFigure extends Figure {
    public NubFlippedFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_2;
    }

    //  O
    // OOO
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        cells.add(new Point(0, 1));
        cells.add(new Point(1, 1));
        // Point(1, 0) is the raised middle cell, listed between the cells of the row.
        cells.add(new Point(1, 0));
        cells.add(new Point(2, 1));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_8;
    }
}
