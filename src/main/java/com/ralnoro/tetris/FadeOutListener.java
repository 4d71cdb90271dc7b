package com.ralnoro.tetris;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Hides the splash when it has faded out. On the very first start of the game it then shows the
 * welcome dialog.
 */
final class FadeOutListener implements Animation.AnimationListener {

	private final TetrisVector owner;
	private final LinearLayout splash;

	FadeOutListener(TetrisVector owner, LinearLayout splash) {
		this.owner = owner;
		this.splash = splash;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		splash.setVisibility(View.GONE);
		if (owner.gameData.getGameStarts() == 0) {
			owner.showWelcomeDialog();
		}
		owner.gameData.incrementGameStarts();
	}
}
