package com.ralnoro.tetris;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * The board. A tap selects a cell or clears a selected one; a drag selects the cells it crosses.
 * Touches outside the board, or while the session is busy, are ignored.
 */
final class BoardGridView extends GridView {

	private final TetrisVector owner;

	BoardGridView(Context context, TetrisVector owner) {
		super(context);
		this.owner = owner;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (owner.session.isBusy()
				|| (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
			return true;
		}
		int column = owner.getColumnAt(event, this, owner.board);
		int row = owner.getRowAt(event, this, owner.board);
		if (column < 0 || row < 0 || column >= owner.board.getColumns()
				|| row >= owner.board.getRows()) {
			return true;
		}
		owner.selectCell(owner.board.getCell(column, row), action == MotionEvent.ACTION_DOWN);
		return true;
	}
}
