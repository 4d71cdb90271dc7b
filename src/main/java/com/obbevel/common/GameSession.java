package com.obbevel.common;

import com.obbevel.common.board.Board;

/**
 * One game: its score, the board it is played on, and whether a move is being handled.
 */
public final class GameSession implements GameScore {

	private final GameHost host;
	private Board board = null;
	private int score = 0;
	private boolean busy = false;

	public GameSession(GameHost host) {
		this.host = host;
	}

	@Override
	public final int getScore() {
		return score;
	}

	public final void addScore(int points) {
		score += points;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	/**
	 * While busy, the board takes no touches.
	 */
	public final void setBusy(boolean busy) {
		this.busy = busy;
	}

	public final boolean isBusy() {
		return busy;
	}

	public final void bindBoard(Board board) {
		this.board = board;
	}

	/**
	 * Redraws every cell of the bound board.
	 */
	public final void refresh() {
		for (int column = 0; column < board.getColumns(); column++) {
			for (int row = 0; row < board.getRows(); row++) {
				board.getCell(column, row).invalidate();
			}
		}
	}
}
