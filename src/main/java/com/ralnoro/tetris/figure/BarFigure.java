/*
 * Four-cell figure with three cells down column 0 and a fourth beside the bottom one; it returns
 * bonus_3 and ball_19 as its drawables.
 */
package com.ralnoro.tetris.figure;

import com.ralnoro.tetris.R;

import java.util.Vector;

public final class BarFigure extends Figure {
    public BarFigure() {
    }

    @Override
    public final int getBonusImage() {
        return R.drawable.bonus_3;
    }

    // O
    // O
    // OO
    @Override
    protected final void initCells() {
        // Points are (column, row), so Point(1, 2) is the cell right of the column's bottom.
        cells = new Vector<Point>();
        cells.add(new Point(0, 0));
        cells.add(new Point(0, 1));
        cells.add(new Point(0, 2));
        cells.add(new Point(1, 2));
    }

    @Override
    public final int getBallImage() {
        return R.drawable.ball_19;
    }
}
