package com.obbevel.common.board;

import com.obbevel.common.GameHost;
import com.obbevel.common.GameSession;

/**
 * A placed block: it is not empty and can't be selected. It shows the host's selection tile.
 */
public final class BallCell extends Cell {

	public BallCell(GameHost host, GameSession session, int column, int row) {
		super(host, column, row);
		setDrawable(host.getTileDrawable(TileType.SELECTION));
	}

	@Override
	public final boolean isEmpty() {
		return false;
	}

	@Override
	public final boolean isBlocked() {
		return true;
	}
}
