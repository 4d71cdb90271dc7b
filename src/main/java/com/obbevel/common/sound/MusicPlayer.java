package com.obbevel.common.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

/**
 * Plays the game's music in a loop on one MediaPlayer. While the "music" setting is off the
 * music is stopped and does not start.
 */
public final class MusicPlayer {

	private static MusicPlayer instance;
	private MediaPlayer player;

	public static MusicPlayer getInstance() {
		if (instance == null) {
			instance = new MusicPlayer();
		}
		return instance;
	}

	/**
	 * Creates a new looping player for resId and starts it, when the music setting is on.
	 */
	public void start(Context context, int resId) {
		release();
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("music", true)) {
			player = MediaPlayer.create(context, resId);
			// create gives null when the resource cannot be played
			if (player != null) {
				player.setLooping(true);
				player.start();
			}
		}
	}

	/**
	 * Plays the music on: a paused player goes on, after stop or release a new one starts.
	 */
	public void play(Context context, int resId) {
		if (player == null || !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("music", true)) {
			start(context, resId);
		} else if (!player.isPlaying()) {
			player.start();
		}
	}

	/**
	 * Stops the music and frees its player; the next play starts it from the beginning.
	 */
	public void stop() {
		release();
	}

	public void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
