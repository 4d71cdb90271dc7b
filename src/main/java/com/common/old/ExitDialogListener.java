package com.common.old;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.manager.ResourceManager;
import com.obbevel.common.sound.SoundPlayer;

final class ExitDialogListener implements android.view.View.OnClickListener
{

	ExitDialogListener(ObbevelActivityOld kidgaactivitynew, Dialog paramDialog) {
		owner = kidgaactivitynew;
		dialog = paramDialog;

	}

	public final void onClick(View paramView) {
		dialog.dismiss();
		ResourceManager.getInstance().release();
		SoundPlayer.getInstance().release();
		owner.finish();
	}
	final ObbevelActivityOld owner;
	private final Dialog dialog;
}
