/*
 * Tests ScoreBonusCalculator.getBonus by filling its private static thresholds Vector through
 * reflection, checking places against a three-entry list and a 108-entry list. The finally block
 * empties the list again so later callers see it empty.
 */
package com.obbevel.common.records;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

public class ScoreBonusCalculatorTest {

	@Test
	@SuppressWarnings("unchecked")
	public void bonusIsThePlaceAmongThresholdsWithPlaces101To109Mapped() throws Exception {
		// With no thresholds the bonus is 0.
		assertEquals(0, ScoreBonusCalculator.getBonus(25));
		Field field = ScoreBonusCalculator.class.getDeclaredField("thresholds");
		field.setAccessible(true);
		Vector<Integer> thresholds = (Vector<Integer>) field.get(null);
		try {
			thresholds.add(10);
			thresholds.add(20);
			thresholds.add(30);
			// A score of 0 gives no bonus, even with thresholds present.
			assertEquals(0, ScoreBonusCalculator.getBonus(0));
			// With thresholds 10, 20 and 30: score 25 is below only 30, giving 2; 30 gives 1; and
			// 5 is below all three, giving 4.
			assertEquals(2, ScoreBonusCalculator.getBonus(25));
			assertEquals(1, ScoreBonusCalculator.getBonus(30));
			assertEquals(4, ScoreBonusCalculator.getBonus(5));

			thresholds.clear();
			// Thresholds 10 through 1080 put score 5 below all 108 of them, at place 109. Each
			// step of 10 in the score moves it up one place, so k = 0 to 9 covers places 109 down
			// to 100.
			for (int i = 1; i <= 108; i++) thresholds.add(i * 10);
			int[] expected = {1000000000, 100000000, 10000000, 1000000, 100000, 10000, 1000, 500, 200, 100};
			for (int k = 0; k < expected.length; k++) {
				assertEquals("place " + (109 - k), expected[k], ScoreBonusCalculator.getBonus(k * 10 + 5));
			}
		} finally {
			// Restores the empty static list that the first assertion depends on.
			thresholds.clear();
		}
	}
}
