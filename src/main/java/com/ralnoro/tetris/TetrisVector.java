/*
 * Runs a grid puzzle in which the player taps free cells to trace the current figure's shape. When
 * as many cells are selected as the figure has, they become ball cells, the figure queue shifts
 * and full lines are scored, with a growing combo multiplier. A placement that clears nothing
 * resets the combo and then tests whether any figure still fits, ending the game if none does.
 * Before each placement the score, counters, figure queue and board occupancy go into a Bundle, so
 * `undoLastPlacement` can roll back exactly one step. `onCreate` starts the sound, storage and
 * banner services and shows a fading splash, while `resetGame` rebuilds the board and the whole
 * view tree.
 */
package com.ralnoro.tetris;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.common.old.ObbevelActivityOld;
import com.common.old.ScoreDialogs;
import com.common.old.ScoreFlipper;
import com.obbevel.common.GameSession;
import com.obbevel.common.ads.AdBanner;
import com.obbevel.common.activity.ActivityTracker;
import com.obbevel.common.anim.AnimationFactory;
import com.obbevel.common.board.BallCell;
import com.obbevel.common.board.Board;
import com.obbevel.common.board.Cell;
import com.obbevel.common.board.StaticCell;
import com.obbevel.common.board.TileType;
import com.obbevel.common.effects.EffectsHelper;
import com.obbevel.common.popup.ToastPopup;
import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.sound.SoundEvent;
import com.obbevel.common.sound.SoundPlayer;
import com.obbevel.common.storage.HashedGameStorage;
import com.ralnoro.tetris.figure.Figure;
import com.ralnoro.tetris.figure.Point;

import java.util.Iterator;
import java.util.Vector;

/**
 * Keeps all game state in instance fields shared by the UI callbacks; `resetGame` must run before
 * any method that touches the board, the adapter or the preview views.
 */
public class TetrisVector extends ObbevelActivityOld {

	public LinearLayout mainLayout;

	/**
	 * Replaced by a new Board on every `resetGame`; the adapter and the session are rebound to it
	 * there.
	 */
	Board board = null;
	/**
	 * Holds the score and the busy flag that blocks undo while a move is still being handled.
	 */
	GameSession session = new GameSession(this);

	/**
	 * Running total of cleared lines; it is saved in the undo snapshot and shown in the game-over
	 * dialog.
	 */
	int rowsCleared = 0;
	GridView gridView = null;

	// set when a figure was placed; a placement without cleared rows resets the combo
	boolean justPlaced = false;
	/**
	 * Raised by one for each placement that clears lines and zeroed by a placement that clears
	 * none; values above 5 show the same indicator as 5.
	 */
	int comboCount = 0;
	
	/**
	 * Figure queue: current, then next, then next-next, shifted by `updateFigurePreviews`; the
	 * hold slot sits outside the queue and is swapped in by `holdCurrentFigure`.
	 */
	Figure currentFigure = null;
	Figure nextFigure = null;
	Figure nextFigure2 = null;
	Figure holdFigure = null;
	// figure restored by undo, used as the next-next figure
	Figure pendingFigure;
	/**
	 * Points tapped toward the current figure, in tap order; emptied on placement, hold, undo and
	 * reset.
	 */
	Vector<Point> selectedCells = new Vector<Point>();

	int counter = 0;

	// state before the last placement, used for undo
	Bundle savedState = new Bundle();

	/**
	 * True only between a placement and the next undo or reset, so at most one placement can be
	 * undone.
	 */
	boolean canUndo = false;

	private LinearLayout gameLayout;

	private DrawableCache drawables;

	ViewFlipper infoFlipper;
	private TextView rowsText;
	private TextView nextLabel;
	private TextView holdLabel;
	private ScoreFlipper scoreFlipper;

	final Handler handler = new Handler();

	/**
	 * Board size in cells; `resetGame` builds the Board as (rowCount, columnCount) and the grid
	 * view uses columnCount columns.
	 */
	public static int columnCount = 8;
	public static int rowCount = 9;
	public static int difficulty = 1;
	private static int figureGroup = 4;
	
	/**
	 * Added once for every figure placed, before any line score.
	 */
	private static int placementScore = 1;
	
	/**
	 * Base line scores for 1, 2, 3 and 4-or-more lines; from a combo of 2 up they are multiplied
	 * by the combo, e.g. two lines at combo 3 give 15 * 3 = 45.
	 */
	private static int singleRowScore = 5;
	private static int doubleRowScore = 15;
	private static int tripleRowScore = 50;
	private static int multiRowScore = 200;

	ImageView currentFigureView;
	ImageView nextFigureView;
	ImageView nextFigureView2;
	ImageView holdView;
	ImageView comboIndicator;
	ImageView backButton;

	/**
	 * ARGB colours; 0xffffff00 is opaque yellow and 0xff00FF00 opaque green.
	 */
	public int nextLabelColor = 0xffffff00;//Color.YELLOW;
	public int highlightColor = 0xff00FF00;
	public int holdLabelColor = 0xff00FF00;
	public int opacity = 100;

	BoardAdapter boardAdapter;

	/**
	 * Shows the enabled or disabled back image depending on `canUndo`, scaled to a fifth by a
	 * tenth of the screen width.
	 */
	final void updateBackButton() {
		backButton.setImageDrawable(createBitmapDrawable(canUndo ? R.drawable.b_back_on
				: R.drawable.b_back_off, metrics.widthPixels / 5,
				metrics.widthPixels / 10));
	}

	/**
	 * Maps the combo count to an indicator image: 0 is empty, 1 to 5 each have their own image,
	 * and anything above 5 keeps the 5 image.
	 */
	private void updateComboIndicator() {
		int drawable = R.drawable.ind_empty;
		switch (comboCount) {
		case 0:
			drawable = R.drawable.ind_empty;
			break;
		case 1:
			drawable = R.drawable.ind1;
			break;
		case 2:
			drawable = R.drawable.ind2;
			break;
		case 3:
			drawable = R.drawable.ind3;
			break;
		case 4:
			drawable = R.drawable.ind4;
			break;
		case 5:
			drawable = R.drawable.ind5;
			break;
		// A negative count matches no case and keeps the empty image set above.
		default:
			if (comboCount > 5) {
				drawable = R.drawable.ind5;
			}
		}
		comboIndicator.setImageDrawable(createBitmapDrawable(drawable, metrics.widthPixels / 5,
				metrics.widthPixels / 10));
	}

	/**
	 * Shifts the queue one step: current takes next and next takes next-next. Next-next takes the
	 * figure kept by undo, if any, or a random figure from `figureGroup`. A null slot, as on the
	 * very first start, is filled at random.
	 */
	private void updateFigurePreviews() {
		currentFigure = (nextFigure == null) ? Figure.randomFromGroup(figureGroup) : nextFigure;
		nextFigure = (nextFigure2 == null) ? Figure.randomFromGroup(figureGroup) : nextFigure2;
		nextFigure2 = (pendingFigure == null) ? Figure.randomFromGroup(figureGroup) : pendingFigure;
		currentFigureView.setImageDrawable(getResources().getDrawable(currentFigure.getBallImage()));//kalepame reikiamus figuru paveiksliukus is Figure klases
		// The scale animation marks the figure that just became current.
		currentFigureView.startAnimation( AnimationFactory.createScale(1.0) );
		nextFigureView.setImageDrawable(getResources().getDrawable(nextFigure.getBallImage()));
		nextFigureView2.setImageDrawable(getResources().getDrawable(nextFigure2.getBallImage()));
	}

	private void updateScoreView() {
		scoreFlipper.setScore( session.getScore() );
	}

	/**
	 * Formats the total of cleared lines into the `rows_no` string shown on the info flipper's
	 * second page.
	 */
	private void updateRowsText() {
		rowsText.setText(String.format(getResources().getString(R.string.rows_no), rowsCleared));
		if (infoFlipper.isFlipping()) {
			return;
		}
	}

	/**
	 * Gives every cell of the listed lines one shared fade animation, using the same index order
	 * as the scan in `checkFullRows`.
	 */
	private void animateClearedRows(Vector<Integer> rowIndices) {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.hyperspace_out);
		animation.setDuration(300L);
		for (int i = 0; i < rowIndices.size(); i++) {
			for (int j = 0; j < board.getHeight(); j++) {
				board.getCell(rowIndices.get(i).intValue(), j)
						.setAnimation(animation);
			}
		}
		animation.startNow();
		mainLayout.invalidate();
		// Posted with the same 300 ms as the animation, so `ClearRowsTask` runs once the fade has
		// played.
		new Handler().postDelayed(new ClearRowsTask(this, rowIndices), 300L);
	}

	/**
	 * Handles a tap on a board cell and sets the session busy first. A free, unselected,
	 * non-static cell joins the selection; a tap on a selected cell removes it only when
	 * `allowDeselect` is set, and that path returns false. Otherwise the result is true. On
	 * placement the busy flag is left set, and `checkFullRows` clears it only when no lines clear
	 * and a figure still fits.
	 */
	final boolean selectCell(Cell cell, boolean allowDeselect) {
		boolean result = false;
		session.setBusy(true);
		Point point = new Point(cell.getColumn(), cell.getRow());
		if (!cell.isBlocked() && !isSelected(point) && !(cell instanceof StaticCell)) {
			selectedCells.add(point);
			// a cell that does not fit the current figure starts a new selection
			if (selectedCells.size() > 0 && !currentFigure.matchesShape(selectedCells, columnCount, rowCount)) {
				// The old cells are repainted empty, including the one just added, and the
				// selection restarts from that cell alone. For example, with two cells of a
				// four-cell figure selected, a tap that cannot belong to the same shape leaves one
				// selected cell.
				resetSelectedCells();
				selectedCells.removeAllElements();
				selectedCells.add(point);
			}
			// Selected cells are painted with the figure's bonus image, so the partial shape is
			// visible before it is placed.
			board.getCell(cell.getColumn(), cell.getRow()).setDrawable(
					getResources().getDrawable(currentFigure.getBonusImage()));
			// The selection is complete; the snapshot is taken before `placeFigure` changes the
			// board, the score or the queue.
			if (selectedCells.size() == currentFigure.getCellCount()) {
				justPlaced = true;
				resetSelectedCells();
				// Figures are stored as indexes within their group, and each cell is stored as a
				// boolean under a "column x row" key, e.g. "2x7", true when it holds a ball.
				savedState = new Bundle();
				savedState.putInt("score", session.getScore());
				savedState.putInt("rows", rowsCleared);
				savedState.putInt("sequence", comboCount);
				savedState.putInt("nextFigure", Figure.indexInGroup(nextFigure));
				savedState.putInt("nextFigure2", Figure.indexInGroup(nextFigure2));
				savedState.putInt("currentFigure", Figure.indexInGroup(currentFigure));
				savedState.putInt("holdFigure", Figure.indexInGroup(holdFigure));
				for (int i = 0; i < board.getWidth(); i++) {
					for (int j = 0; j < board.getHeight(); j++) {
						savedState.putBoolean(i + "x" + j, board.getCell(i, j) instanceof BallCell);
					}
				}
				// After an undo `canUndo` is false, so the first new placement keeps the figure
				// restored by undo for its queue shift; the placement after it clears that figure,
				// so it is used exactly once.
				if (canUndo) {
					pendingFigure = null;
				}
				canUndo = true;
				updateBackButton();
				return placeFigure(selectedCells);
			}
			boardAdapter.notifyDataSetChanged();
		} else if (isSelected(point) && allowDeselect) {
			session.setBusy(true);
			deselectCell(point);
			board.getCell(cell.getColumn(), cell.getRow()).setDrawable(
					getResources().getDrawable(R.drawable.ball_0));
			session.setBusy(false);
			boardAdapter.notifyDataSetChanged();
			return result;
		}
		// Reached when a cell is added without completing the figure, or when the tapped cell
		// cannot be selected.
		session.setBusy(false);
		return true;
	}

	/**
	 * The help text is shown in a dialog that cannot be dismissed by back or by an outside tap;
	 * only the OK button, handled by `WelcomeDialogListener`, closes it.
	 */
	final void showWelcomeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.welcome);
		TileType iconType = TileType.BONUS_1;
		builder.setMessage(R.string.help_content).setCancelable(false).setIcon(getTileDrawable(iconType))
				.setPositiveButton(R.string.dialog_ok, new WelcomeDialogListener(this));
		builder.create().show();
	}

	/**
	 * Linear search by `Point.sameAs`, not by `equals`, so a new Point with the same coordinates
	 * counts as selected.
	 */
	private boolean isSelected(Point p) {
		boolean result = false;
 		Iterator<Point> iter = selectedCells.iterator();
 		while(iter.hasNext() ) {
 			final Point next = iter.next();
 			if( next.sameAs(p) ) {
 				result = true;
 				break;
 			}
 		}
 		return result;
	}

	private void deselectCell(Point p) {
		Iterator<Point> iter = selectedCells.iterator();
 		while(iter.hasNext() ) {
 			final Point next = iter.next();
 			if( next.sameAs(p) ) {
 				// Returning right after the remove keeps the iterator from advancing over a Vector
 				// that has just changed, which would throw ConcurrentModificationException.
 				selectedCells.remove(next);
 				return;
 			}
 		}
	}

	/**
	 * Only repaints the selected cells as empty; the list itself is kept, so callers clear it
	 * afterwards.
	 */
	final void resetSelectedCells() {
		for (int i = 0; i < selectedCells.size(); i++) {
			Point point = selectedCells.get(i);
			Cell currentCell = board.getCell(point.getColumn(),
					point.getRow());
			currentCell.setDrawable(getResources().getDrawable(
					R.drawable.ball_0));
		}

	}

	/**
	 * Turns every selected point into a new BallCell, then plays sound 1 and vibrates. It clears
	 * the selection, shifts the queue, adds `placementScore` and scans for full lines. It always
	 * returns true.
	 */
	private boolean placeFigure(Vector<Point> cells) {
		SoundPlayer.getInstance().play(1);
		EffectsHelper.getInstance().vibrate();
		for (int i = 0; i < cells.size(); i++) {
			board.setCell(cells.get(i).getColumn(),
					cells.get(i).getRow(), new BallCell(this, session,
							cells.get(i).getColumn(),
							cells.get(i).getRow()));
		}
		boardAdapter.notifyDataSetChanged();
		selectedCells.clear();
		// The queue shifts before `checkFullRows`, so the game-over test checks the figure that
		// will be played next, not the one just placed.
		updateFigurePreviews();
		session.addScore(placementScore);
		updateScoreView();
		checkFullRows();
		return true;
	}

	/**
	 * Maps a sound event to a raw resource through `DrawableCache.soundOrdinalMap`; any event
	 * whose mapped value is not 1 to 5 returns 0.
	 */
	@Override
	public final int getSoundResId(SoundEvent sound) {
		int result = 0;
		// Created lazily, since this lookup can be asked for before `onCreate` has built the
		// cache.
		if( drawables == null ) {
			drawables = new DrawableCache(this);
		}
		switch (DrawableCache.soundOrdinalMap()[sound.ordinal()]) {
		case 1:
			result = R.raw.quadris_start;
			break;
		case 2:
			result = R.raw.blow;
			break;
		case 3:
			result = R.raw.fall_down;
			break;
		case 4://fall through to loose sound
		case 5:
			result = R.raw.gameover;
			break;
		}
		return result;
	}

	@Override
	protected final int getMusicResId() {
		return R.raw.music;
	}

	/**
	 * Marks as full each line in which no cell reports `isEmpty`, scanning the first board index
	 * up to `getWidth` and the second up to `getHeight`. Any full line scores and is animated
	 * away; otherwise the combo and the chance to go on are checked. It always returns false.
	 */
	@Override
	public final boolean checkFullRows() {
		boardAdapter.notifyDataSetChanged();
		Vector<Integer> rowsToClear = new Vector<Integer>();

		for (int row = 0; row < board.getWidth(); row++) {
			int colNum = 0;
			for (colNum = 0; colNum < board.getHeight(); colNum++) {
				if (board.getCell(row, colNum).isEmpty())
					break;
			}

			// The inner loop reaches the end only when it never broke, so every cell of this line
			// is filled.
			if (colNum == board.getHeight())
				rowsToClear.add(Integer.valueOf(row));

		}

		if (rowsToClear.size() > 0) {

			comboCount += 1;
			updateComboIndicator();
			// Clearing resets `justPlaced`, so a later call that finds no full lines leaves
			// `comboCount` as it is.
			justPlaced = false;
			animateClearedRows(rowsToClear);

			// Example: three lines on a placement that raises the combo to 2 give 50 * 2 = 100
			// points, while a single line with no combo gives 5.
			int factor = singleRowScore;
			if( rowsToClear.size() == 1 ) factor = singleRowScore;
			else if( rowsToClear.size() == 2 ) factor = doubleRowScore;
			else if( rowsToClear.size() == 3 ) factor = tripleRowScore;
			else factor = multiRowScore;
			
			if( comboCount > 1 ) {
				factor *= comboCount;
			}
			
			session.addScore( factor  );
			
			rowsCleared += rowsToClear.size();
			updateRowsText();
			String text = "+" + factor;
			int duration = 1000;
			int y = 20;
			int color = ToastPopup.colorWhite;
			
			// With a combo of 2 or more the popup shows the combo text, stays longer and sits
			// lower. Combo 2 gives 1000 + 2 * 400 = 1800 ms at y = 22; otherwise it shows
			// "+factor" in white for 1000 ms at y = 20.
			if( comboCount > 1 ) {
				text = getResources().getString(R.string.combo) + "\nx "+comboCount;
				duration = 1000 + comboCount*400;
				color = ToastPopup.colorYellow;
				y = 20+(comboCount-1)*2;
				SoundPlayer.getInstance().play(3);
			}
			
			ToastPopup.showText(this, findViewById( R.id.l ), text, color, y, duration, typeface);
			
			updateScoreView();
		} else {
			// Only a scan that follows a fresh placement breaks the combo.
			if (justPlaced) {
				comboCount = 0;
				updateComboIndicator();
			}
			justPlaced = false;
			// The game goes on if the current figure fits anywhere, or the held figure if one is
			// held, or else the next figure.
			if (canPlaceFigure(currentFigure) || canPlaceFigure( (holdFigure == null) ? nextFigure : holdFigure ) ) {
				session.setBusy(false);
			} else {// Game Over
				EffectsHelper.getInstance().vibrate();
				MusicPlayer.getInstance().release();
				SoundPlayer.getInstance().play(4);
				scoreManager.showGameOverDialog( session, rowsCleared+"" );
			}
		}
		return false;
	}

	@Override
	public final void refreshView() {
		boardAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Returns a tile image, loading each one on first use and keeping it in its own
	 * `DrawableCache` field. Cases 3 and 4 load the same shadow resource into separate fields. A
	 * tile whose mapped value has no case throws IllegalArgumentException.
	 */
	@Override
	public final Drawable getTileDrawable(TileType type) {
		if (drawables == null) {
			drawables = new DrawableCache(this);
		}	    
		switch (DrawableCache.tileOrdinalMap()[type.ordinal()]) {
		case 10:
			if( drawables.selection == null ) drawables.selection = drawables.context.getResources().getDrawable(R.drawable.selection);
			return drawables.selection;
		case 11:
			if( drawables.ball0 == null ) drawables.ball0 = drawables.context.getResources().getDrawable(R.drawable.ball_0);
			return drawables.ball0;
		case 12:
			if( drawables.ball1 == null ) drawables.ball1 = drawables.context.getResources().getDrawable(R.drawable.ball_1);
			return drawables.ball1;
		case 13:
			if( drawables.ball2 == null ) drawables.ball2 = drawables.context.getResources().getDrawable(R.drawable.ball_2);
			return drawables.ball2;
		case 14:
			if( drawables.ball3 == null ) drawables.ball3 = drawables.context.getResources().getDrawable(R.drawable.ball_3);
			return drawables.ball3;
		case 15:
			if( drawables.ball4 == null ) drawables.ball4 = drawables.context.getResources().getDrawable(R.drawable.ball_4);
			return drawables.ball4;
		case 16:
			if( drawables.ball5 == null ) drawables.ball5 = drawables.context.getResources().getDrawable(R.drawable.ball_5);
			return drawables.ball5;
		case 17:
			if( drawables.ball6 == null ) drawables.ball6 = drawables.context.getResources().getDrawable(R.drawable.ball_6);
			return drawables.ball6;
		case 18:
			if( drawables.ball7 == null ) drawables.ball7 = drawables.context.getResources().getDrawable(R.drawable.ball_7);
			return drawables.ball7;
		case 19:
			if( drawables.ball8 == null ) drawables.ball8 = drawables.context.getResources().getDrawable(R.drawable.ball_8);
			return drawables.ball8;
		case 20:
			if( drawables.ball9 == null ) drawables.ball9 = drawables.context.getResources().getDrawable(R.drawable.ball_9);
			return drawables.ball9;
		case 21:
			if( drawables.ball10 == null ) drawables.ball10 = drawables.context.getResources().getDrawable(R.drawable.ball_10);
			return drawables.ball10;
		case 22:
			if( drawables.ball11 == null ) drawables.ball11 = drawables.context.getResources().getDrawable(R.drawable.ball_11);
			return drawables.ball11;

		case 6:
			if( drawables.arrowUp == null ) drawables.arrowUp = drawables.context.getResources().getDrawable(R.drawable.dirup);
			return drawables.arrowUp;

		case 3:
			if( drawables.shadowLight == null ) drawables.shadowLight = drawables.context.getResources().getDrawable(R.drawable.shadow);
			return drawables.shadowLight;
		case 4:
			if( drawables.shadowDark == null ) drawables.shadowDark = drawables.context.getResources().getDrawable(R.drawable.shadow);
			return drawables.shadowDark;

		case 5:
			if( drawables.bonus0 == null ) drawables.bonus0 = drawables.context.getResources().getDrawable(R.drawable.bonus_0);
			return drawables.bonus0;
		case 7:
			if( drawables.bonus2 == null ) drawables.bonus2 = drawables.context.getResources().getDrawable(R.drawable.bonus_2);
			return drawables.bonus2;
		case 8:	
			if( drawables.bonus3 == null ) drawables.bonus3 = drawables.context.getResources().getDrawable(R.drawable.bonus_3);
			return drawables.bonus3;
		case 9:
			if( drawables.bonus4 == null ) drawables.bonus4 = drawables.context.getResources().getDrawable(R.drawable.bonus_4);
			return drawables.bonus4;

		default:
			throw new IllegalArgumentException();
	    }
	}

	@Override
	public final TileType getDefaultTileType() {
		return TileType.BALL_0;
	}

	@Override
	public final Context getContext() {
		return this;
	}

	private boolean canPlaceFigure(Figure figure) {
		boolean result = false;
		// Check occupation for each cell
		for (int xOrigin = 0; xOrigin < board.getWidth(); xOrigin++) {
			// Tries every board position as the origin for the figure's cell offsets, as given,
			// with no rotation.
			for (int yOrigin = 0; yOrigin < board.getHeight(); yOrigin++) {
				int cellsHit = 0;
				Iterator<Point> iter = figure.getCells().iterator();
				while( iter.hasNext() ) {
					final Point cell = iter.next();
					// Offsets that fall past the board edge are not counted, so a figure sticking
					// out cannot reach the full count. A three-cell figure with one cell off the
					// edge hits at most 2.
					if ((cell.getColumn() + xOrigin < board.getWidth())
							&& (cell.getRow() + yOrigin < board.getHeight())) {
						if (board.isFree(cell.getColumn() + xOrigin, cell.getRow()
								+ yOrigin)) {
							cellsHit++;
						}
					}
				}

				// All cells landed on free cells, so one fitting position is enough to answer
				// true.
				if (figure.getCellCount() == cellsHit) {
					return true;
				}
			}
		}
		return result;
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Drops any partial selection, then either parks the current figure in the empty hold slot or
	 * swaps it with the held one.
	 */
	protected final void holdCurrentFigure() {
		resetSelectedCells();
		selectedCells.removeAllElements();
		boardAdapter.notifyDataSetChanged();
		// With an empty hold the queue shifts, so the next figure becomes current and a new figure
		// joins the queue.
		if (holdFigure == null) {
			holdFigure = currentFigure;
			holdView.setImageDrawable(getResources()
					.getDrawable(holdFigure.getBallImage()));
			updateFigurePreviews();
		} else {
			final Figure temp = holdFigure;
			holdFigure = currentFigure;
			currentFigure = temp;

			currentFigureView.setImageDrawable(getResources().getDrawable(
					currentFigure.getBallImage()));
			holdView.setImageDrawable(getResources().getDrawable(
					holdFigure.getBallImage()));
		}
		// Replaces the question-mark look set in `resetGame` with the framed hold image, and pads
		// it by a thirtieth of the screen width on each side.
		holdView.setBackgroundDrawable(createBitmapDrawable(
				R.drawable.hold_wo_text, metrics.widthPixels / 5,
				metrics.widthPixels / 5));
		holdView.setPadding(metrics.widthPixels / 30, metrics.widthPixels / 30,
				metrics.widthPixels / 30, metrics.widthPixels / 30);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	
	/**
	 * Starts the sound, music, effects, storage, score dialogs and banner before any layout, then
	 * sets a full-screen, title-less window. It builds the game through `resetGame` and fades a
	 * splash image out over 3 s.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.a.a.c.a(this, "CRASH_REPORT_API_KEY");
		drawables = new DrawableCache(this);
		ActivityTracker.track(this, "tetris_vector");
		SoundPlayer.getInstance().init(this);
		MusicPlayer.getInstance().start(this, R.raw.music);
		EffectsHelper.getInstance().init(this);
		// Scores and game data are kept in hashed storage under the "tetris_vector" key.
		gameData = new HashedGameStorage( this, "tetris_vector");
		scoreManager = new ScoreDialogs(gameData);
		// The banner image depends on screen size: 480 px wide, or exactly 800 x 480, gets the
		// 480x75 image; otherwise a width of 320 or more gets 320x50 and anything narrower gets
		// 240x37.
		gameHelper = new AdBanner(this, "AD_PUBLISHER_ID",
				"example_account",
				(metrics.widthPixels != 480
						&& (metrics.widthPixels != 800 || metrics.heightPixels != 480)) ? 
								((metrics.widthPixels >= 320 ? R.drawable.banner320_50
										: R.drawable.banner240_37))
						: R.drawable.banner480_75);
		scoreFlipper = new ScoreFlipper("#799ba3");
		// Window features must be requested before `setContentView`, or Android throws
		// AndroidRuntimeException.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);

		// Reads the real display size, used from here on for every size computed as a fraction of
		// the screen width.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		mainLayout = ((LinearLayout) findViewById(R.id.l));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.FILL_VERTICAL);

		// The ad area is filled only on screens at least 320 px tall.
		if (metrics.heightPixels >= 320) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adLayout);
			gameHelper.attachTo(layout);
		}

		resetGame( false );

		LinearLayout splash = (LinearLayout) findViewById(R.id.l2);
		ImageView splashImage = new ImageView(this);
		// The splash bitmap is full-screen sized, so OutOfMemoryError, which is not an Exception,
		// is caught on its own. In either failure the splash view is still added, just without its
		// bitmap.
		try {
			splashImage.setImageBitmap(getBitmapSafely(
					metrics.widthPixels,
					metrics.heightPixels));
			scaleToScreen(splashImage);
		} catch (java.lang.OutOfMemoryError e) {
			com.a.a.c
			.a(new Exception(
					"Out of Memory on label transform"));
		} catch (Exception e) {
			com.a.a.c.a(e);
		}
		splash.addView(
				splashImage,
				new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
		// `FadeOutListener` receives the splash layout and handles it when the 3 s fade ends.
		Animation animation = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out);
		animation.setDuration(3000L);
		animation
		.setAnimationListener(new FadeOutListener(this, splash));

		splash.startAnimation(animation);
	}

	/**
	 * Only id 200 builds a dialog, the help layout, which closes on an outside tap; any other id
	 * returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 200:
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.help);
			dialog.setTitle(R.string.help);
			dialog.setCanceledOnTouchOutside(true);
			break;

		default:
			break;
		}
		return dialog;
	}

	/**
	 * Starts a new game: new session, counters, hold slot and board, and the whole view tree is
	 * rebuilt from scratch. The figure queue is not cleared, so after a reset it carries on from
	 * the previous game's figures.
	 */
	@Override
	public final void resetGame(boolean fullreset) {
		// Only a full reset also resets the banner helper.
		if( fullreset ) gameHelper.reset();
		session = new GameSession(this);
		rowsCleared = 0;
		comboCount = 0;
		canUndo = false;
		pendingFigure = null;
		counter = 0;
		board = new Board(rowCount, columnCount);
		holdFigure = null;
		session.bindBoard(board);
		
		// Removing every child lets this method run again on restart without stacking a second
		// board and panel.
		mainLayout.removeAllViews();

		gameLayout = new LinearLayout(this);
		gameLayout.setOrientation(LinearLayout.VERTICAL);
		gameLayout.setHorizontalGravity(Gravity.CENTER);
		gameLayout.setPadding(2, 2, 2, 2);
		gameLayout.removeAllViews();

		TableLayout panel = new TableLayout(this);
		TableRow row1 = new TableRow(this);
		row1.setGravity(Gravity.CENTER);

		currentFigureView = new ImageView(this);
		currentFigureView.setOnClickListener(new CurrentFigureClickListener(this));

		nextLabel = new TextView(this);
		nextLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		nextLabel.setTextSize(18.0F);
		nextLabel.setTypeface(typeface);
		nextLabel.setTextColor(nextLabelColor);
		String nextText = getResources().getString(
				R.string.next);
		nextLabel.setText(nextText);

		holdLabel = new TextView(this);
		holdLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		holdLabel.setTextSize(18.0F);
		holdLabel.setTypeface(typeface);
		holdLabel.setTextColor(holdLabelColor);
		String holdText = getResources().getString(
				R.string.hold);
		holdLabel.setText(holdText);
		holdLabel.setPadding(metrics.widthPixels / 25,
				metrics.widthPixels / 25,
				metrics.widthPixels / 25,
				metrics.widthPixels / 25);

		backButton = new ImageView(this);
		backButton.setOnClickListener(new BackButtonListener(this));
		updateBackButton();

		comboIndicator = new ImageView(this);
		updateComboIndicator();

		nextFigureView = new ImageView(this);
		nextFigureView2 = new ImageView(this);

		// Before any hold, this slot shows a question mark and opens help when tapped.
		holdView = new ImageView(this);
		holdView.setImageDrawable(createBitmapDrawable(R.drawable.question,
				metrics.widthPixels / 5,
				metrics.widthPixels / 5));
		holdView.setOnClickListener(new HelpClickListener(this));

		// Flips between two pages: the previews with score and combo, and the line total text.
		infoFlipper = new ViewFlipper(this);
		rowsText = new ScoreTextView(this, this);
		infoFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_up_in));
		infoFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_up_out));

		TableLayout rightColumn = new TableLayout(this);
		rightColumn.setStretchAllColumns(true);

		TableLayout rightColumn2 = new TableLayout(this);
		rightColumn2.setStretchAllColumns(true);

		TableRow row4 = new TableRow(this);
		row4.setGravity(Gravity.CENTER_VERTICAL);

		TableRow row5 = new TableRow(this);
		row5.setGravity(Gravity.CENTER_VERTICAL);

		TableRow row2 = new TableRow(this);
		row2.setGravity(Gravity.CENTER_VERTICAL);

		TableRow row6 = new TableRow(this);
		row6.setGravity(Gravity.CENTER_VERTICAL);

		TableRow row3 = new TableRow(this);
		row3.setGravity(Gravity.CENTER_VERTICAL);

		row2.addView(nextLabel);
		row3.addView(nextFigureView, metrics.widthPixels / 10,
				metrics.widthPixels / 10);
		row3.addView(nextFigureView2, metrics.widthPixels / 10,
				metrics.widthPixels / 10);

		row4.addView(holdLabel);

		rightColumn2.addView(row3);
		rightColumn2.addView(row5);

		rightColumn.setPadding(0, 0, 5, 0);
		rightColumn2.setPadding(10, 0, 0, 0);

		infoFlipper.addView(rightColumn2);
		rowsText.setGravity(Gravity.CENTER);
		infoFlipper.addView(rowsText);

		rowsText.setTextSize(18.0F);
		rowsText.setTextColor(Color.parseColor("#799ba3"));
		rowsText.setTypeface(typeface);
		updateRowsText();

		row1.addView(backButton, metrics.widthPixels / 5,
				metrics.widthPixels / 5);
		row1.addView(holdView, metrics.widthPixels / 5,
				metrics.widthPixels / 5);
		row1.addView(currentFigureView, metrics.widthPixels / 5,
				metrics.widthPixels / 5);
		// The top row splits the width 1/5 : 1/5 : 1/5 : 2/5 among back, hold, current figure and
		// the flipper.
		row1.addView(infoFlipper, metrics.widthPixels * 2 / 5,
				metrics.widthPixels / 5);
		rightColumn2.setOnClickListener(new PreviewClickListener(this));

		panel.addView(row1);
		scoreFlipper.addToRow(
				row5,
				session.getScore(),
				metrics.widthPixels / 5,
				metrics.widthPixels / 10);
		row5.addView(comboIndicator,
				metrics.widthPixels / 5,
				metrics.widthPixels / 10);

		gameLayout.addView(panel);
		panel.setPadding(5, 5, 5, 5);
		// Must run after the three preview views above exist, since it sets their images.
		updateFigurePreviews();
		mainLayout.addView(gameLayout);

		gridView = new BoardGridView(this, this);
		fitLayout(gridView, gameLayout, board);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setNumColumns(columnCount);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		session.refresh();
		
		
		// The adapter is bound to this game's new board, so the grid draws the fresh cells.
		boardAdapter = new BoardAdapter(this, board);
		gridView.setAdapter(boardAdapter);

		mainLayout.addView(gridView);
		mainLayout.invalidate();
		
		// Unlocks input for the new game; the selection is cleared after the board is built.
		session.setBusy( false );
		MusicPlayer.getInstance().stop();
		selectedCells.removeAllElements();
		postAdCheck();
	}

	/**
	 * Rolls the game back to the snapshot taken before the last placement. It does nothing when no
	 * snapshot is pending or while a move is still being handled.
	 */
	protected final void undoLastPlacement() {
		if( !canUndo || session.isBusy() ) {
			return;
		}
		
		// Keeps the figure now shown as next-next. With A, B, C queued, placing A gives B, C, D;
		// undo restores A, B, C and keeps D, so placing A again gives B, C, D instead of a new
		// random figure.
		pendingFigure = Figure.figureAt( Figure.indexInGroup( nextFigure2 ) );
		
		session.setScore(savedState.getInt("score"));
		rowsCleared = savedState.getInt("rows");
		comboCount = savedState.getInt("sequence");

		// Figures are rebuilt from their stored group indexes, not taken from the current objects.
		nextFigure = Figure.figureAt( savedState.getInt("nextFigure") );
		
		nextFigure2 = Figure.figureAt(savedState.getInt("nextFigure2"));
		
		currentFigure = Figure.figureAt( savedState.getInt("currentFigure"));

		holdFigure = Figure.figureAt(savedState.getInt("holdFigure"));
		session.refresh();
		
		// The snapshot stores which cells held a ball, keyed as "column x row" (e.g. "3x5"). Every
		// cell is rebuilt from it, and the selection is dropped with the empty cells.
		for (int i = 0; i < board.getWidth(); i++) {
			for (int j = 0; j < board.getHeight(); j++) {
				if (savedState.getBoolean(i + "x" + j)) {
					board.setCell(i, j, new BallCell(this, session, i, j));
				} else {
					board.setCell(i, j, new Cell(this, i, j));
				}
			}
		}
		// Any partial selection pointed at cells that have just been replaced.
		selectedCells.removeAllElements();

		updateScoreView();
		
		updateComboIndicator();
		updateRowsText();
		
		// The hold view is updated only when the snapshot held a figure.
		if (holdFigure != null) {
			holdView.setImageDrawable(getResources().getDrawable(
					holdFigure.getBallImage()));
			holdView.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.hold_wo_text));
		}

		currentFigureView.setImageDrawable(getResources().getDrawable(
				currentFigure.getBallImage()));

		nextFigureView.setImageDrawable(getResources().getDrawable(
				nextFigure.getBallImage()));

		nextFigureView2.setImageDrawable(getResources().getDrawable(
				nextFigure2.getBallImage()));

		
		// Clearing the flag limits undo to one step until the next placement takes a new snapshot.
		canUndo = false;
		updateBackButton();
		boardAdapter.notifyDataSetChanged();
	}

}
