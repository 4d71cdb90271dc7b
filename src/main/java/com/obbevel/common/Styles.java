package com.obbevel.common;

import com.ralnoro.tetris.R;

/**
 * Style ids that the library names.
 */
public final class Styles {
	public static final int popupAnimation = R.style.PopupAnimation;
}
