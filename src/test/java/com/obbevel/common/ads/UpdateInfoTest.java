/*
 * Checks UpdateInfo.parse on comma-separated strings holding an update flag, a store number, a
 * skip flag and extra text: missing trailing parts take defaults, and bad input gives null.
 */
package com.obbevel.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UpdateInfoTest {

	private static String fields(UpdateInfo info) {
		return info.doUpdate + "," + info.store + "," + info.allowSkip + "," + info.extra;
	}

	@Test
	public void parseFillsMissingTrailingPartsWithDefaults() {
		assertEquals("true,3,false,New levels", fields(UpdateInfo.parse("1,3,0,New levels")));
		// With only two parts, allowSkip defaults to true and extra to null. "1" alone also leaves
		// the store at 0.
		assertEquals("false,2,true,null", fields(UpdateInfo.parse("0,2")));
		assertEquals("true,0,true,null", fields(UpdateInfo.parse("1")));
	}

	@Test
	public void parseRejectsNullNoPartsAndANonNumericStore() {
		assertNull(UpdateInfo.parse(null));
		// Splitting a lone comma yields no parts.
		assertNull(UpdateInfo.parse(","));
		assertNull(UpdateInfo.parse("1,google"));
	}
}
