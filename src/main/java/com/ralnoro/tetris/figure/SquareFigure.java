/*
 * Four-cell two-by-two block over columns 0 and 1 of rows 0 and 1; it returns bonus_0 and ball_1
 * as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class SquareFigure extends Figure {
    public SquareFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_0;
    }

    @Override
    protected final void initCells() {
        // OO
        // OO
        cells = new Vector<Point>();
        // The points run left to right along row 0, then along row 1.
        cells.add(new Point(0, 0));
        cells.add(new Point(1, 0));
        cells.add(new Point(0, 1));
        cells.add(new Point(1, 1));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_1;
    }
} //Square
