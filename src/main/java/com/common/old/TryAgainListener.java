package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.activity.ActivityHelper;

final class TryAgainListener implements DialogInterface.OnClickListener
{

	TryAgainListener(ScoreDialogs scoredialogs, ActivityHelper helper) {
		owner = scoredialogs;
		activity = helper;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		activity.getHost().resetGame(true);
	}
    private final ActivityHelper activity;
    ScoreDialogs owner;
}
