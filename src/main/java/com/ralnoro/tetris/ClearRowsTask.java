package com.ralnoro.tetris;

import com.obbevel.common.board.Cell;

import java.util.Vector;

/**
 * Runs when the clearing animation ends: the cleared lines become empty cells, then
 * checkFullRows refreshes the board and releases the session (or ends the game when nothing fits).
 */
final class ClearRowsTask implements Runnable {

	private final TetrisVector owner;
	private final Vector<Integer> rows;

	ClearRowsTask(TetrisVector owner, Vector<Integer> rows) {
		this.owner = owner;
		this.rows = rows;
	}

	@Override
	public final void run() {
		for (int i = 0; i < rows.size(); i++) {
			int line = rows.get(i).intValue();
			for (int j = 0; j < owner.board.getHeight(); j++) {
				owner.board.setCell(line, j, new Cell(owner, line, j));
			}
		}
		owner.checkFullRows();
	}
}
