package com.obbevel.common.board;

import com.obbevel.common.GameHost;

/**
 * A fixed cell of the board that the player can't select.
 */
public final class StaticCell extends Cell {

	public StaticCell(GameHost host, int column, int row) {
		super(host, column, row);
	}
}
