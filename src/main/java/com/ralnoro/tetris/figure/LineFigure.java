/*
 * Four cells in a single row, columns 0 to 3; it returns bonus_0 and ball_2 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class LineFigure extends Figure {
    public LineFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_0;
    }

    // OOOO
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        // All the points share row 0, so the shape is four columns wide and one row tall.
        cells.add(new Point(0, 0));
        cells.add(new Point(1, 0));
        cells.add(new Point(2, 0));
        cells.add(new Point(3, 0));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_2;
    }
} //Line
