package com.ralnoro.tetris;

import android.view.View;

/**
 * The undo button: TetrisVector.undoLastPlacement takes back the last placement.
 */
final class BackButtonListener implements View.OnClickListener {

	private final TetrisVector owner;

	BackButtonListener(TetrisVector owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.undoLastPlacement();
	}
}
