/*
 * Stand-in for the crash-report SDK (its class com.a.a.c, under the SDK's obfuscated name).
 * Nothing is sent anywhere: what it is given is printed to standard error.
 */
package com.a.a;

import android.content.Context;

public final class c {

	/**
	 * Starts the crash reporter for the app with the given API key.
	 */
	public static void a(Context context, String apiKey) {
		System.err.println("crash report: started for " + context.getPackageName());
	}

	/**
	 * Reports a caught exception.
	 */
	public static void a(Exception e) {
		System.err.println("crash report: " + e);
		e.printStackTrace();
	}
}
