/*
 * Exit button handler: closes the dialog, frees the shared resource manager and sound player
 * singletons, then finishes the activity, so both must be set up again on the next launch.
 */
package com.common.old;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.obbevel.common.manager.ResourceManager;
import com.obbevel.common.sound.SoundPlayer;

public final class ExitDialogListener implements android.view.View.OnClickListener
{

	public ExitDialogListener(Activity activity, Dialog dialog) {
		owner = activity;
		this.dialog = dialog;

	}

	public final void onClick(View view) {
		dialog.dismiss();
		ResourceManager.getInstance().release();
		SoundPlayer.getInstance().release();
		owner.finish();
	}
	final Activity owner;
	private final Dialog dialog;
}
