/*
 * Runs when the submit button of the score dialog is pressed and opens a second, non-cancelable
 * prompt where the player enters a name. It reads the score, the total text and the stored name
 * from the owner's storage before building the prompt. It then hands them to a NameSaveListener
 * for the OK button and a NameCancelListener for the cancel button.
 */
package com.obbevel.common.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.obbevel.common.GameHost;
import com.obbevel.common.LayoutIds;
import com.obbevel.common.Strings;
import com.obbevel.common.ViewIds;
import com.obbevel.common.activity.ActivityHelper;

final class NameDialogListener implements DialogInterface.OnClickListener {
	final ScoreDialog owner;
	private final String gameName;
	private final boolean sendRemote;

	NameDialogListener(ScoreDialog owner, String gameName) {
		this.owner = owner;
		this.gameName = gameName;
		// Always true here; NameSaveListener uses it to decide whether the running total is sent.
		this.sendRemote = true;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int score = owner.prefs.getSavedScore();
		String totalText = owner.prefs.getScoreTab();
		// True when a per-game score is already recorded as sent, that is, not -1;
		// NameSaveListener then skips the per-game upload.
		boolean sendLocal = owner.prefs.getGlobalSavedScore() != -1;
		GameHost callback = ActivityHelper.getInstance().getHost();

		View userInput = LayoutInflater.from(callback.getContext())
		.inflate(LayoutIds.nameDialog, null);
		EditText edit = (EditText) userInput.findViewById(ViewIds.nameInput);
		edit.setText(owner.prefs.getScoreName());
		AlertDialog.Builder nameDialog = new AlertDialog.Builder(callback.getContext());
		AlertDialog alertDialog = nameDialog
		.setIcon(android.R.drawable.ic_menu_gallery)
		.setTitle(Strings.nameTitle)
		.setView(userInput)
		.setPositiveButton(Strings.okButton, new NameSaveListener(owner, userInput, score, gameName, totalText, sendRemote, sendLocal))
		.setNegativeButton(Strings.cancelButton, new NameCancelListener(owner, callback)).create();
		// Keeps the back key from closing the prompt, so the player leaves only through OK or
		// cancel.
		alertDialog.setCancelable(false);
		alertDialog.show();
	}
}
