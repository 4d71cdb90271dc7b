package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.GameHost;

final class ErrorDismissListener implements DialogInterface.OnClickListener
{

			ErrorDismissListener(SubmitResultHandler submitresulthandler, GameHost activity1) {
				owner = submitresulthandler;
				activity = activity1;
			}

			public final void onClick(DialogInterface dialoginterface, int j) {
				activity.resetGame(true);
			}
			final SubmitResultHandler owner;
			private final GameHost activity;
		}
