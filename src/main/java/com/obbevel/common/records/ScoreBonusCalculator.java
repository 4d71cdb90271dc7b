/*
 * Maps a score to a rank among a list of thresholds, and turns some ranks into fixed bonus
 * amounts.
 */
package com.obbevel.common.records;

import java.util.Vector;

public final class ScoreBonusCalculator {
	private static Vector<Integer> thresholds = new Vector();
	
	/**
	 * Returns 0 for an empty list or a zero score. Otherwise the position starts one past the
	 * threshold count and drops by one for each leading threshold the score reaches; with 10, 20,
	 * 30, a score of 25 gives 4-2=2. Positions 101 to 109 map to fixed amounts, and any other
	 * position is returned as it is.
	 */
	public static int getBonus(int score) {
		if (thresholds.size() == 0) {
			return 0;
		}
		
		if (score == 0) {
			return 0;
		}
		
		int position = thresholds.size() + 1;
		
		int i = 0; 
		while (true) {
			if (i < thresholds.size()) {
				if (score >= thresholds.get(i)) {
					position--;
					i++;
					continue;
				}
			}
			break;
		}
		
		switch (position) {
			case 101: 
				return 200;
			case 102: 
				return 500;
			case 103: 
				return 1000;
			case 104: 
				return 10000;
			case 105: 
				return 100000;
			case 106: 
				return 1000000;
			case 107: 
				return 10000000;
			case 108: 
				return 100000000;
			case 109: 
				return 1000000000;
		}
		
		return position;
	}
}
