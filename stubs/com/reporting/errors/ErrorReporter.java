/*
 * Stand-in for the crash-report SDK's ErrorReporter (com.reporting.errors).
 * Nothing is sent anywhere: each report is printed to standard error.
 */
package com.reporting.errors;

public final class ErrorReporter {

	/**
	 * Ends the reporter; there is nothing pending to send.
	 */
	public static void shutdown() {
		System.err.println("error report: shutdown");
	}

	/**
	 * Reports a caught exception.
	 */
	public static void report(Exception e) {
		System.err.println("error report: " + e);
		e.printStackTrace();
	}

	/**
	 * Reports a caught exception with a title and a detail line.
	 */
	public static void report(String title, String details, Exception e) {
		System.err.println("error report: " + title + " (" + details + "): " + e);
		e.printStackTrace();
	}
}
