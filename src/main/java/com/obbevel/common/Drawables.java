package com.obbevel.common;

import com.ralnoro.tetris.R;

/**
 * Button backgrounds of the update offer ("Yes" and "No" drawn on them).
 */
public final class Drawables {
	public static final int acceptButtonBg = R.drawable.accept;
	public static final int declineButtonBg = R.drawable.decline;
}
