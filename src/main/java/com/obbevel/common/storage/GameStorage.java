/*
 * Wraps PreferenceStore to keep per-game counters, scores and flags. Most keys take the form
 * "obbevel." + gameId + "." + name, so each game id keeps its own values. The device id, score
 * name, score tab and ad-removed flag are shared by all games. getInt, setInt, setBoolean and
 * hasFlag use the caller's key unchanged, while getString and setString add the game prefix.
 * shouldHideAds combines a static flag, stored values and a carrier check.
 */
package com.obbevel.common.storage;

import android.content.Context;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.ads.CarrierCheck;
import com.obbevel.common.util.PreferenceStore;

import java.util.UUID;

public class GameStorage {

	/**
	 * Part of every per-game key; it is set once in the constructor.
	 */
	String gameId;
	
	public GameStorage(Context context, String gameId) {
		storage = new PreferenceStore(context);
		this.gameId = gameId;
	}
	
	private int getAdClicks() {
		return storage.getInt("obbevel."+gameId+".adclicks", 0);
	}
	
	/**
	 * Package-visible, so HashedGameStorage can read and remove keys directly.
	 */
	PreferenceStore storage;
	

	public final int getInt(String key, int defValue) {
		return storage.getInt(key, defValue);
	}
	
	/**
	 * Made once as a random UUID and stored, so later calls for any game return the same id.
	 */
	public final String getDeviceId() {
		String id = storage.getString("obbevel.device.id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			storage.putString("obbevel.device.id", id);
		}
		return id;
	}
	
	public void setSavedScore(int value) {
		storage.putInt("obbevel."+gameId+".savedScore", value);
	}
	
	/**
	 * With gameId "x", the key "sh" reads "obbevel.x.sh".
	 */
	public final String getString(String key, String defValue) {
		return storage.getString("obbevel."+gameId+"."+key, defValue);
	}
	
	public final void setSavedAddon(String value) {
		storage.putString("obbevel."+gameId+".savedAddon", value);
	}
	
	/**
	 * Unlike setString, the key gets no game prefix.
	 */
	public final void setBoolean(String key, boolean value) {
		storage.putBoolean(key, value);
	}
	
	/**
	 * HashedGameStorage overrides the score getters and setters and keeps those values under other
	 * keys.
	 */
	public int getSavedScore() {
		return storage.getInt("obbevel."+gameId+".savedScore", 0);
	}
	
	public final void setGlobalSavedScore(int value) {
		storage.putInt("obbevel."+gameId+".globalSavedScore", value);
	}
	
	public final void setScoreName(String value) {
		storage.putString("obbevel.score.name", value);
	}
	
	public final void setInt(String key, int value) {
		storage.putInt(key, value);
	}
	
	public final void setString(String key, String value) {
		storage.putString("obbevel."+gameId+"."+key, value);
	}
	
	public final String getSavedAddon() {
		return storage.getString("obbevel."+gameId+".savedAddon", null);
	}
	
	public void setTotalSavedScore(int value) {
		storage.putInt("obbevel."+gameId+".total.savedScore", value);
	}
	
	public final void setScoreTab(String value) {
		storage.putString("obbevel.score.tab", value);
	}
	
	public final int getGlobalSavedScore() {
		return storage.getInt("obbevel."+gameId+".globalSavedScore", 0);
	}
	
	public final void setTotalGlobalSavedScore(int value) {
		storage.putInt("obbevel."+gameId+".total.globalSavedScore", value);
	}
	
	public final boolean hasFlag(String key) {
		return storage.getBoolean(key);
	}
	
	public int getTotalSavedScore() {
		return storage.getInt("obbevel."+gameId+".total.savedScore", 0);
	}
	
	public final int getTotalGlobalSavedScore() {
		return storage.getInt("obbevel."+gameId+".total.globalSavedScore", 0);
	}
	
	public final int getTotalSavedGames() {
		return storage.getInt("obbevel."+gameId+".total.savedGames", 0);
	}
	
	/**
	 * Reads, then writes the value plus one: a stored 4 becomes 5, and a missing count counts as
	 * 0, so the first call stores 1.
	 */
	public final void incrementTotalSavedGames() {
		int games = getTotalSavedGames();
		storage.putInt("obbevel."+gameId+".total.savedGames", games+1);		
	}
	
	public final String getScoreName() {
		return storage.getString("obbevel.score.name", "");
	}
	
	/**
	 * Only setBonusOpen sets this per-game flag, and nothing here clears it.
	 */
	public final boolean isBonusOpen() {
		return storage.getBoolean("obbevel."+gameId+".bonusOpen3");
	}
	
	public final void setBonusOpen() {
		storage.putBoolean("obbevel."+gameId+".bonusOpen3", true);
	}
	
	/**
	 * Returns "classic" when no tab is stored.
	 */
	public final String getScoreTab() {
		return storage.getString("obbevel.score.tab", "classic");
	}
	
	public final void incrementAdClicks() {
		int ac = getAdClicks();
		storage.putInt("obbevel."+gameId+".adclicks", ac + 1);
	}
	
	/**
	 * True when any one of these holds: ObbevelActivity.adsRemoved, the shared removead flag,
	 * CarrierCheck.isCarrier(), or at least 1000 ad clicks for this game. Checking stops at the
	 * first true one.
	 */
	public final boolean shouldHideAds() {
		if (ObbevelActivity.adsRemoved || 
			storage.getBoolean("obbevel.bonus.removead") || 
			CarrierCheck.isCarrier() || 
			getAdClicks() >= 1000) {
			return true;
		}
		return false;
	}
	
	public final void incrementGamesNum() {
		int i = storage.getInt("obbevel."+gameId+".gamesnum", 0);
		storage.putInt("obbevel."+gameId+".gamesnum", i + 1);
	}
	
	public final int getGamesNum() {
		return storage.getInt("obbevel."+gameId+".gamesnum", 0);
	}
	
	public final void setAdRemoved() {
		storage.putBoolean("obbevel.bonus.removead", true);
	}
	
	public final void incrementGameStarts() {
		int i = storage.getInt("obbevel."+gameId+".gamestarts", 0);
		storage.putInt("obbevel."+gameId+".gamestarts", i + 1);
	}
	
	public final int getGameStarts() {
		return storage.getInt("obbevel."+gameId+".gamestarts", 0);
	}
	
	public final void incrementStartAdCounter() {
		int i = storage.getInt("obbevel."+gameId+".startadshow", 0);
		storage.putInt("obbevel."+gameId+".startadshow", i + 1);
	}
	
	public final int getStartAdCounter() {
		return storage.getInt("obbevel."+gameId+".startadshow", 0);
	}
	
	public final void incrementInterstitialCounter() {
		int i = storage.getInt("obbevel."+gameId+".interstitial", 0);
		storage.putInt("obbevel."+gameId+".interstitial", i + 1);
	}
	
	public final int getInterstitialCounter() {
		return storage.getInt("obbevel."+gameId+".interstitial", 0);
	}
	
	public final int getAdLevel() {
		return storage.getInt("obbevel."+gameId+".adlevel", 0);
	}
	
	// every shown ad raises the level, so the next one comes later
	public final void markAdShown() {
		int i = storage.getInt("obbevel."+gameId+".adlevel", 0);
		storage.putInt("obbevel."+gameId+".adlevel", i + 1);
	}
}
