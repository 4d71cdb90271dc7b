package com.obbevel.common;

import com.ralnoro.tetris.R;

/**
 * Layout resource ids that the library names, bound to the game's resources.
 */
public final class LayoutIds {
	public static final int nameDialog = R.layout.score_submit;
	public static final int recordRow = R.layout.highscores;
	public static final int exit_dialog = R.layout.endgame;
	public static final int dialogLayout = R.layout.offer_dialog;
}
