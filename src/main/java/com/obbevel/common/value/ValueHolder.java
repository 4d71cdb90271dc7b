package com.obbevel.common.value;

/**
 * Holder for a single package-visible int field.
 */
public final class ValueHolder {
	int value;
	
	public static int getValue() {
		// dereferences a null holder, so this always throws
		ValueHolder h = null;
		return h.value;
	}
}
