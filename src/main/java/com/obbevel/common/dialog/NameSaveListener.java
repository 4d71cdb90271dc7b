/*
 * Sends the entered name with the scores once the player confirms the name prompt. It stores the
 * name, shows a progress dialog and builds two requests: one for this game's score with the total
 * text, and one under "total" with the running score and games count. Each request runs on its own
 * StoreRecordThread. The total's result goes to a SaveHandler and the game score's result to an
 * UploadHandler, and both handlers receive the same progress dialog.
 */
package com.obbevel.common.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.common.old.ScoreRequest;
import com.common.old.StoreRecordThread;
import com.obbevel.common.GameHost;
import com.obbevel.common.ViewIds;
import com.obbevel.common.Strings;
import com.obbevel.common.activity.ActivityHelper;

final class NameSaveListener implements DialogInterface.OnClickListener {
	final ScoreDialog owner;
	private final View view;
	private final int score;
	private final String gameName;
	private final String totalText;
	private final boolean sendRemote;
	private final boolean sendLocal;

	NameSaveListener(ScoreDialog owner, View view, int score,
			String gameName, String totalText, boolean sendRemote,
			boolean sendLocal) {
		this.owner = owner;
		this.view = view;
		this.score = score;
		this.gameName = gameName;
		this.totalText = totalText;
		this.sendRemote = sendRemote;
		this.sendLocal = sendLocal;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EditText edit = (EditText) view.findViewById(ViewIds.nameInput);
		dialog.dismiss();
		owner.prefs.setScoreName(edit.getText().toString());
		String name = edit.getText().toString();
		ActivityHelper activityHolder = ActivityHelper.getInstance();
		GameHost callback = activityHolder.getHost();
		ProgressDialog progressDialog = ProgressDialog.show(callback.getContext(), "", callback.getContext().getResources().getString(Strings.sendingMessage), true);
		ScoreRequest gameRecord = new ScoreRequest(activityHolder.getGameName(), gameName, owner.prefs.getDeviceId(), name, score, totalText);
		// The games count is passed as text in the slot where the game record carries totalText.
		ScoreRequest totalRecord = new ScoreRequest(activityHolder.getGameName(), "total", owner.prefs.getDeviceId(), name, owner.prefs.getTotalSavedScore(), "" + owner.prefs.getTotalSavedGames());
		// sendRemote is always true from NameDialogListener, so the total is sent on every
		// confirm.
		if (sendRemote) {
			new StoreRecordThread(new SaveHandler(owner, sendLocal, progressDialog, callback), totalRecord).start();
		}
		// The game score is sent only when no per-game score is recorded as sent yet (stored value
		// -1).
		if (!sendLocal) {
			new StoreRecordThread(new UploadHandler(owner, progressDialog, score, callback, gameName), gameRecord).start();
		}
	}
}
