/*
 * Presents the board's cells to a grid as one flat run of positions, row by row. Position p maps
 * to column p % columns and row p / columns, so on a 10-column board position 13 is column 3, row
 * 1.
 */
package com.ralnoro.tetris;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obbevel.common.board.Board;

/**
 * The board's cells row by row, for a GridView with one column per board column.
 */
final class BoardAdapter extends BaseAdapter {

	private final Board board;

	BoardAdapter(Context context, Board board) {
		this.board = board;
	}

	@Override
	public final int getCount() {
		return board.getColumns() * board.getRows();
	}

	@Override
	public final Object getItem(int position) {
		return board.getCell(position % board.getColumns(), position / board.getColumns());
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The cell object is itself the returned view, the same one getItem gives, so convertView
		// is never reused.
		return board.getCell(position % board.getColumns(), position / board.getColumns());
	}
}
