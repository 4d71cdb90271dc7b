package com.obbevel.common.anim;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class AnimationFactory {

	/**
	 * Scales a view from factor back to its own size over 300 ms, around its centre.
	 */
	public static ScaleAnimation createScale(double factor) {
		ScaleAnimation animation = new ScaleAnimation((float) factor, 1.0f, (float) factor, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(300L);
		return animation;
	}
}
