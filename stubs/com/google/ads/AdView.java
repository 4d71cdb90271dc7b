// Stand-in for the Google AdMob SDK (com.google.ads); it serves no ads.
package com.google.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The network's banner view. It stays empty: every request is answered with NO_FILL.
 */
public class AdView extends RelativeLayout implements Ad {
	private AdListener listener;

	public AdView(Context context, String adUnitId) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** No ads are served: the listener is told NO_FILL at once */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public void stopLoading() {
	}

	public void destroy() {
	}
}
