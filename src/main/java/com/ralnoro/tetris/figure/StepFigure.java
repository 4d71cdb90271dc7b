/*
 * Four-cell figure where column 0 holds rows 0 and 1 and column 1 holds rows 1 and 2, so it steps
 * down to the right; it returns bonus_1 and ball_5 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class StepFigure extends Figure {
    public StepFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_1;
    }

    // O
    // OO
    //  O
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        // The two columns share only row 1.
        cells.add(new Point(0, 0));
        cells.add(new Point(0, 1));
        cells.add(new Point(1, 1));
        cells.add(new Point(1, 2));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_5;
    }


}
