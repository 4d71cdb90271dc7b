// Stand-in for the Google AdMob SDK (com.google.ads); it serves no ads.
package com.google.ads;

/**
 * Told what becomes of an ad request and of the shown ad.
 */
public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
