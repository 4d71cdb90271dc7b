/*
 * Builds and shows the end-of-game score dialog from values in the given storage: this game's
 * score, an optional bonus line, and the running total with the games count. The OK button only
 * closes the dialog. A submit button, which opens the name prompt through NameDialogListener, is
 * added only while the game score or the total is recorded as not sent (-1).
 */
package com.obbevel.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;

import com.obbevel.common.GameHost;
import com.obbevel.common.Strings;
import com.obbevel.common.activity.ActivityHelper;
import com.obbevel.common.records.ScoreBonusCalculator;
import com.obbevel.common.storage.GameStorage;

/**
 * prefs is read without a check, so it is given to the constructor.
 */
public final class ScoreDialog {
	public ScoreDialog(GameStorage storage) {
		prefs = storage;
	}

	/**
	 * Read by the listeners and handlers in this package to fetch and record scores.
	 */
	GameStorage prefs;
	
	public final void showDialog(final String gameName) {
		GameHost ctx = ActivityHelper.getInstance().getHost();
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx.getContext());
		builder.setTitle(Strings.scoreTitle);
		String msg = String.format(ctx.getContext().getResources().getString(Strings.scoreMessage), prefs.getSavedScore());
		String totalText = "\n\n" + String.format(ActivityHelper.getInstance().getHost().getContext().getResources().getString(Strings.totalScoreMessage),
				prefs.getTotalSavedScore(), prefs.getTotalSavedGames());
		int bonus = ScoreBonusCalculator.getBonus(prefs.getSavedScore());
		boolean isBonus = bonus > 0;
		String bonusText = ctx.getContext().getResources().getString(Strings.bonusLabel) + " ";
		// Bonuses above 100 use the bonusFormat string, while smaller positive ones are appended
		// as a plain number; for example, 250 is formatted and 40 becomes "40".
		if (bonus > 0) {
			if (bonus > 100) {
				bonusText += String.format(ctx.getContext().getResources().getString(Strings.bonusFormat), bonus);
			} else {
				bonusText += bonus;
			}
		} else {
			bonusText += ctx.getContext().getResources().getString(Strings.noBonus);
		}
		// The bonus line is added only for a positive bonus.
		builder.setMessage(msg + (isBonus ? "\n" + bonusText : "") + totalText)
		.setCancelable(false)
		.setPositiveButton(Strings.okButton, new NoOpListener(this));
		if (prefs.getGlobalSavedScore() == -1 || prefs.getTotalGlobalSavedScore() == -1) {
			builder.setNeutralButton(Strings.submitButton, new NameDialogListener(this, gameName));
		}
		Dialog alertDialog = builder.create();
		// Non-cancelable, so the back key cannot close it without a button.
		alertDialog.setCancelable(false);
		alertDialog.show();
	}
}
