/*
 * Forwards every click to holdCurrentFigure on the TetrisVector given at construction, whichever
 * view was clicked.
 */
package com.ralnoro.tetris;

import android.view.View;

/**
 * Tapping the current figure holds it (TetrisVector.holdCurrentFigure).
 */
final class CurrentFigureClickListener implements View.OnClickListener {

	private final TetrisVector owner;

	CurrentFigureClickListener(TetrisVector owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.holdCurrentFigure();
	}
}
