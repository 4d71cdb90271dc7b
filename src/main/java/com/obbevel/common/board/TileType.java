package com.obbevel.common.board;

/**
 * The tiles a host draws for its cells (GameHost.getTileDrawable).
 */
public enum TileType {
	SHADOW_LIGHT,
	SHADOW_DARK,
	BONUS_0,
	BONUS_1,
	BONUS_2,
	BONUS_3,
	BONUS_4,
	SELECTION,
	BALL_0,
	BALL_1,
	BALL_2,
	BALL_3,
	BALL_4,
	BALL_5,
	BALL_6,
	BALL_7,
	BALL_8,
	BALL_9,
	BALL_10,
	BALL_11
}
