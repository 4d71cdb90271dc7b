/*
 * Four-cell figure two columns wide and three rows tall, where column 1 holds rows 0 and 1 and
 * column 0 holds rows 1 and 2; it returns bonus_1 and ball_4 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class SkewFigure extends Figure {
    public SkewFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_1;
    }

    //  O
    // OO
    // O
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        // The two columns share only row 1.
        cells.add(new Point(1, 0));
        cells.add(new Point(1, 1));
        cells.add(new Point(0, 1));
        cells.add(new Point(0, 2));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_4;
    }


}
