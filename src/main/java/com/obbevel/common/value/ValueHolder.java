/*
 * Holds a static int that code in this package may set; getValue returns it, or 0 until it is
 * assigned.
 */
package com.obbevel.common.value;

public final class ValueHolder {
	static int value;
	
	public static int getValue() {
		return value;
	}
}
