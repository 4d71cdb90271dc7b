/*
 * Four-cell figure with a row of three on row 0 and one cell below its right end; it returns
 * bonus_4 and ball_15 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class HookFigure extends Figure {
    public HookFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_4;
    }

    // OOO
    //   O
    @Override
    protected final void initCells() {
        cells = new Vector<Point>();
        cells.add(new Point(0, 0));
        cells.add(new Point(1, 0));
        cells.add(new Point(2, 0));
        // Point(2, 1) is column 2, row 1, the cell that hangs under the right end.
        cells.add(new Point(2, 1));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_15;
    }
}
