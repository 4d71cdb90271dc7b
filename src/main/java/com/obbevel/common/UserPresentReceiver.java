package com.obbevel.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.sound.SoundPlayer;

/**
 * Resumes music and sound once the user unlocks the screen, if the game was resumed meanwhile.
 */
final class UserPresentReceiver extends BroadcastReceiver {
	private final ObbevelActivity owner;

	UserPresentReceiver(ObbevelActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_USER_PRESENT) && owner.resumed) {
			MusicPlayer.getInstance().play(owner, owner.getMusicResId());
			SoundPlayer.getInstance().resume(owner);
		}
	}
}
