/*
 * Extends GameStorage so the saved score and the total saved score are kept together with a check
 * value from ScoreHasher.computeHash. A getter returns 0 when the stored value no longer matches
 * its check value. The constructor moves scores from the plain keys used by GameStorage into the
 * new keys, then removes the old keys so the move happens only once.
 */
package com.obbevel.common.storage;

import android.content.Context;

import com.obbevel.common.util.ScoreHasher;

import java.security.NoSuchAlgorithmException;

public final class HashedGameStorage extends GameStorage {

	public HashedGameStorage(Context context, String gameId) {
		super(context, gameId);
		// move plain stored scores into the hashed entries
		int s = storage.getInt("obbevel."+this.gameId+".savedScore", -1);
		if (s >= 0) {
			setSavedScore(s);
			storage.remove("obbevel."+this.gameId+".savedScore");
		}
		s = storage.getInt("obbevel."+this.gameId+".total.savedScore", -1);
		if (s >= 0) {
			setTotalSavedScore(s);
			storage.remove("obbevel."+this.gameId+".total.savedScore");
		}		
	}
	
	@Override
	public final void setSavedScore(int val) {
		// The value goes to "saveds" and its check value to the prefixed string "sh". If hashing
		// fails, the value is still written but "sh" is not updated.
		storage.putInt("obbevel."+gameId+".saveds", val);
		String scoreHash;
		try {
			scoreHash = ScoreHasher.computeHash("", "", val, "");
			setString("sh", scoreHash);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final int getSavedScore() {
		int result = storage.getInt("obbevel."+gameId+".saveds", 0);
		// Zero and negative values are returned unchecked. A positive value with no "sh" string
		// compares against null and gives 0.
		if (result > 0) {
			try {
				String scoreHash = ScoreHasher.computeHash("", "", result, "");
				String savedHash = getString("sh", null);
				if (!scoreHash.equals(savedHash)) {
					result = 0;
				}
			} catch (Exception e) {
				// the stored value is kept when the hash can't be computed
			}
		}
		return result;
	}
	
	@Override
	public final void setTotalSavedScore(int val) {
		// Same scheme as setSavedScore, using "total.savedts" and the check string "sth".
		storage.putInt("obbevel."+gameId+".total.savedts", val);
		String scoreHash;
		try {
			scoreHash = ScoreHasher.computeHash("", "", val, "");
			setString("sth", scoreHash);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final int getTotalSavedScore() {
		int result = storage.getInt("obbevel."+gameId+".total.savedts", 0);
		if (result > 0) {
			try {
				String scoreHash = ScoreHasher.computeHash("", "", result, "");
				String savedHash = getString("sth", null);
				if (!scoreHash.equals(savedHash)) {
					result = 0;
				}
			} catch (Exception e) {
				// the stored value is kept when the hash can't be computed
			}
		}
		return result;
	}
}
