/*
 * Tests rankForScore against the static HighScoreTable.scores list. clear empties that list after
 * each test so scores cannot leak from one test to the next.
 */
package com.common.old;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class HighScoreTableTest {

	@After
	public void clear() {
		HighScoreTable.scores.clear();
	}

	@Test
	public void rankCountsTheLoadedScoresAtOrBelowTheScore() {
		// With nothing loaded, any score ranks 0.
		assertEquals(0, HighScoreTable.rankForScore(25));
		HighScoreTable.scores.add(10);
		HighScoreTable.scores.add(20);
		HighScoreTable.scores.add(30);
		assertEquals(0, HighScoreTable.rankForScore(0));
		// The rank is one plus the number of loaded scores strictly above the score: 25 trails
		// only 30, giving 2; 30 ties the top, giving 1; a score of 0 gives 0.
		assertEquals(2, HighScoreTable.rankForScore(25));
		assertEquals(1, HighScoreTable.rankForScore(30));
		assertEquals(4, HighScoreTable.rankForScore(5));
	}

	@Test
	public void places101To109MapToFixedValues() {
		for (int i = 1; i <= 108; i++) HighScoreTable.scores.add(i * 10);
		// Scores 10 to 1080 are loaded, so k * 10 + 5 has 108 - k scores above it, which is place
		// 109 - k. Places 109 down to 101 come back as these fixed values, and place 100 comes
		// back as plain 100.
		int[] expected = {1000000000, 100000000, 10000000, 1000000, 100000, 10000, 1000, 500, 200, 100};
		for (int k = 0; k < expected.length; k++) {
			assertEquals("place " + (109 - k), expected[k], HighScoreTable.rankForScore(k * 10 + 5));
		}
	}
}
