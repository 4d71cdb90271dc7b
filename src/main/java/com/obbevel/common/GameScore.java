/*
 * Read-only access to a game's current score; GameSession implements it.
 */
package com.obbevel.common;

public interface GameScore {

	int getScore();
}
