package com.obbevel.common;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.obbevel.common.board.TileType;
import com.obbevel.common.sound.SoundEvent;

/**
 * The running game as the library sees it: its context, font, score screens, board and sounds.
 */
public interface GameHost {

	Context getContext();

	Typeface getTypeface();

	void showScores(String gameType, boolean close);

	void resetGame(boolean fullReset);

	boolean checkFullRows();

	void refreshView();

	Drawable getTileDrawable(TileType type);

	TileType getDefaultTileType();

	int getSoundResId(SoundEvent event);
}
