/*
 * Opens the owning activity's managed dialog 200 on every click, whichever view was clicked.
 */
package com.ralnoro.tetris;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {

	private final TetrisVector owner;

	HelpClickListener(TetrisVector owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.showDialog(200);
	}
}
