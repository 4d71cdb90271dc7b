package com.ralnoro.tetris;

import android.content.Context;
import android.widget.TextView;

/**
 * The rows count in the info panel. Once it has flipped in, the panel flips back to the next
 * figures 1.5 s later.
 */
final class ScoreTextView extends TextView implements Runnable {

	private final TetrisVector owner;

	ScoreTextView(Context context, TetrisVector owner) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onAnimationEnd() {
		if (owner.infoFlipper.getCurrentView() == this) {
			owner.handler.postDelayed(this, 1500L);
			return;
		}
		owner.infoFlipper.stopFlipping();
	}

	@Override
	public final void run() {
		owner.infoFlipper.showNext();
	}
}
