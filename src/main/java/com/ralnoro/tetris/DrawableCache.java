package com.ralnoro.tetris;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.board.TileType;
import com.obbevel.common.sound.SoundEvent;

/**
 * The tile drawables, each loaded on first use by TetrisVector.getTileDrawable, and the case
 * numbers of its switches.
 */
final class DrawableCache {

	final Context context;

	Drawable selection;
	Drawable ball0, ball1, ball2, ball3, ball4, ball5, ball6, ball7, ball8, ball9, ball10, ball11;
	Drawable arrowUp;
	Drawable shadowLight, shadowDark;
	Drawable bonus0, bonus2, bonus3, bonus4;

	DrawableCache(Context context) {
		this.context = context;
	}

	/**
	 * The getTileDrawable case of each TileType, by ordinal: SHADOW_LIGHT is case 3 and the
	 * others follow in TileType order.
	 */
	static int[] tileOrdinalMap() {
		int[] map = new int[TileType.values().length];
		for (int i = 0; i < map.length; i++) {
			map[i] = i + 3;
		}
		return map;
	}

	/**
	 * The getSoundResId case of each SoundEvent, by ordinal: PLACE is case 1 and the others follow
	 * in SoundEvent order.
	 */
	static int[] soundOrdinalMap() {
		int[] map = new int[SoundEvent.values().length];
		for (int i = 0; i < map.length; i++) {
			map[i] = i + 1;
		}
		return map;
	}
}
