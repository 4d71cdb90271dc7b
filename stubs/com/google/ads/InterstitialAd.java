// Stand-in for the Google AdMob SDK (com.google.ads); it serves no ads.
package com.google.ads;

import android.app.Activity;

/**
 * The network's full-screen ad. It is never ready: every request is answered with NO_FILL.
 */
public class InterstitialAd implements Ad {
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}

	/** No ads are served: the listener, if one is set, is told NO_FILL at once */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
