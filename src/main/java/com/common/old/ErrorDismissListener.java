/*
 * Close button of the submit-error dialog: restarts the game through resetGame(true), while the
 * alert dialog closes itself after any button click.
 */
package com.common.old;

import android.content.DialogInterface;

import com.obbevel.common.GameHost;

final class ErrorDismissListener implements DialogInterface.OnClickListener
{

			ErrorDismissListener(SubmitResultHandler owner, GameHost activity) {
				this.owner = owner;
				this.activity = activity;
			}

			public final void onClick(DialogInterface dialog, int which) {
				activity.resetGame(true);
			}
			final SubmitResultHandler owner;
			private final GameHost activity;
		}
