/*
 * Four-cell figure with a row of three on row 1 and one cell above its left end; it returns
 * bonus_4 and ball_13 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class JFigure extends Figure {
    public JFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_4;
    }

    // O
    // OOO
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        // Row 0 holds only column 0, and the other three points fill row 1.
        cells.add(new Point(0, 0));
        cells.add(new Point(0, 1));
        cells.add(new Point(1, 1));
        cells.add(new Point(2, 1));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_13;
    }
}
