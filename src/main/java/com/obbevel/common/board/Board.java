/*
 * A fixed grid of Cell views stored column-first, so every lookup passes the column before the
 * row. The constructor builds one plain Cell per square for the host held by ActivityHelper. A
 * game must therefore be registered before any Board is made, or building the first cell fails on
 * a null host.
 */
package com.obbevel.common.board;

import com.obbevel.common.GameHost;
import com.obbevel.common.activity.ActivityHelper;

/**
 * The cells of the game, addressed as (column, row). A new board holds empty cells.
 */
public final class Board {

	private final int rows;
	private final int columns;
	private final Cell[][] cells;

	/**
	 * Takes rows before columns, the reverse of the (column, row) order used by getCell and
	 * setCell.
	 */
	public Board(int rows, int columns) {
		this.rows = rows;
		this.columns = columns;
		GameHost host = ActivityHelper.getInstance().getHost();
		cells = new Cell[columns][rows];
		for (int column = 0; column < columns; column++) {
			for (int row = 0; row < rows; row++) {
				cells[column][row] = new Cell(host, column, row);
			}
		}
	}

	public final int getWidth() {
		return columns;
	}

	public final int getHeight() {
		return rows;
	}

	public final int getRows() {
		return rows;
	}

	public final int getColumns() {
		return columns;
	}

	public final Cell getCell(int column, int row) {
		return cells[column][row];
	}

	public final void setCell(int column, int row, Cell cell) {
		cells[column][row] = cell;
	}

	public final boolean isFree(int column, int row) {
		return cells[column][row].isEmpty();
	}
}
