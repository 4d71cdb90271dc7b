/*
 * Four-cell figure with a row of three on row 0 and one cell below its middle; it returns bonus_2
 * and ball_9 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class NubRightFigure extends Figure {
    public NubRightFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_2;
    }

    // OOO
    //  O
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        cells.add(new Point(0, 0));
        cells.add(new Point(1, 0));
        // Point(1, 1) is the cell that hangs under column 1 of the row.
        cells.add(new Point(1, 1));
        cells.add(new Point(2, 0));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_9;
    }
}
