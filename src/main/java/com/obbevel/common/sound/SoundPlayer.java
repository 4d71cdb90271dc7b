package com.obbevel.common.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import com.obbevel.common.GameHost;

/**
 * Plays the game's short sounds from a SoundPool. One sound is loaded per SoundEvent, in their
 * order, so the pool ids run from 1 in that order. Nothing plays while the "sound" setting is off.
 */
public final class SoundPlayer {

	private static SoundPlayer instance;

	private GameHost game;
	private SoundPool pool;

	public static SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}

	/**
	 * Loads the game's sounds through getSoundResId; an event whose id is 0 loads nothing.
	 */
	public void init(GameHost game) {
		this.game = game;
		load(game.getContext());
	}

	/**
	 * Loads the sounds again if they were released, so the game can play after it returns.
	 */
	public void resume(Context context) {
		if (pool == null && game != null) {
			load(context);
		}
	}

	/**
	 * Plays the sound with the pool id soundId, when the sound setting is on.
	 */
	public void play(int soundId) {
		if (pool != null && PreferenceManager.getDefaultSharedPreferences(game.getContext()).getBoolean("sound", true)) {
			pool.play(soundId, 1.0F, 1.0F, 0, 0, 1.0F);
		}
	}

	/**
	 * Frees the pool; nothing plays until resume or init loads the sounds again.
	 */
	public void release() {
		if (pool != null) {
			pool.release();
			pool = null;
		}
	}

	private void load(Context context) {
		release();
		pool = new SoundPool(SoundEvent.values().length, AudioManager.STREAM_MUSIC, 0);
		for (SoundEvent event : SoundEvent.values()) {
			int resId = game.getSoundResId(event);
			if (resId != 0) {
				pool.load(context, resId, 1);
			}
		}
	}
}
