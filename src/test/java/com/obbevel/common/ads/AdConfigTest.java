/*
 * Checks AdConfig.parse on comma-separated key=value strings: three or four known keys in any
 * order give an object, and malformed input gives null.
 */
package com.obbevel.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AdConfigTest {

	/**
	 * Joins market, gameId, gameName and offerFreq with commas, so one comparison checks all four
	 * fields.
	 */
	private static String fields(AdConfig config) {
		return config.market + "," + config.gameId + "," + config.gameName + "," + config.offerFreq;
	}

	@Test
	public void parseReadsThreeOrFourParts() {
		assertEquals("google,a.b,Name,3", fields(AdConfig.parse("market=google,id=a.b,game=Name,freq=3")));
		// any order; without freq the offer frequency is 0
		assertEquals("amazon,c.d,Other,0", fields(AdConfig.parse("game=Other,market=amazon,id=c.d")));
	}

	@Test
	public void parseRejectsMalformedStrings() {
		assertNull(AdConfig.parse(null));
		// a wrong separator leaves two parts
		assertNull(AdConfig.parse("market=google,id=a.b;game=Name"));
		// Five parts are too many.
		assertNull(AdConfig.parse("market=google,id=a.b,game=Name,freq=3,x=1"));
		// A freq that is not a number is rejected rather than read as 0.
		assertNull(AdConfig.parse("market=google,id=a.b,game=Name,freq=three"));
		// Three parts without game lack a required key.
		assertNull(AdConfig.parse("market=google,id=a.b,freq=3"));
		// An empty market value is rejected.
		assertNull(AdConfig.parse("market=,id=a.b,game=Name"));
	}
}
