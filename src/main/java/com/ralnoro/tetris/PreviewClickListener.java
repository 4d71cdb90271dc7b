package com.ralnoro.tetris;

import android.view.View;

/**
 * Tapping the next figures flips the info panel to the rows count.
 */
final class PreviewClickListener implements View.OnClickListener {

	private final TetrisVector owner;

	PreviewClickListener(TetrisVector owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (!owner.infoFlipper.isFlipping())
			owner.infoFlipper.showNext();
	}
}
