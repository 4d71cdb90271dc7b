/*
 * Four cells in column 0, rows 0 to 3; it returns bonus_0 and ball_3 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class VerticalLineFigure extends Figure {
    public VerticalLineFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_0;
    }

    // O
    // O
    // O
    // O
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        // All the points share column 0, so the shape is one column wide and four rows tall.
        cells.add(new Point(0, 0));
        cells.add(new Point(0, 1));
        cells.add(new Point(0, 2));
        cells.add(new Point(0, 3));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_3;
    }
}
