/*
 * Four-cell figure where row 0 holds columns 0 and 1 and row 1 holds columns 1 and 2; it returns
 * bonus_1 and ball_10 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class ZigzagFigure extends Figure {
    public ZigzagFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_1;
    }

    // OO
    //  OO
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        // The two rows share only column 1.
        cells.add(new Point(0, 0));
        cells.add(new Point(1, 0));
        cells.add(new Point(1, 1));
        cells.add(new Point(2, 1));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_10;
    }
}
