/*
 * Broadcast receiver that restarts the owner's music and resumes its sounds when the user unlocks
 * the device, but only while the owner activity is marked resumed.
 */
package com.common.old;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.sound.SoundPlayer;

final class UserPresentReceiver extends BroadcastReceiver
{
	UserPresentReceiver(ObbevelActivityOld activity)
	  {
	    super();
	    owner = activity;
	  }

	  public final void onReceive(Context context, Intent intent)
	  {
	    // Checking resumed keeps audio silent when the device is unlocked while the activity is
	    // not in the foreground.
	    if ((intent.getAction().equals(Intent.ACTION_USER_PRESENT)) && (owner.resumed))
	    {
	      MusicPlayer.getInstance().play(owner, owner.getMusicResId());
	      SoundPlayer.getInstance().resume(owner);
	    }
	  }
	  private final ObbevelActivityOld owner;
	}
