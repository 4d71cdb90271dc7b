package com.obbevel.common.sound;

/**
 * The game's sounds (GameHost.getSoundResId). SoundPlayer loads them in this order, so the
 * SoundPool id of an event is its ordinal + 1.
 */
public enum SoundEvent {
	PLACE,
	CLEAR,
	COMBO,
	GAME_OVER,
	LOSE
}
