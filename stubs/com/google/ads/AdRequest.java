// Stand-in for the Google AdMob SDK (com.google.ads); it serves no ads.
package com.google.ads;

/**
 * One request for an ad.
 */
public class AdRequest {
	/** Why no ad came */
	public enum ErrorCode {
		NO_FILL
	}
}
