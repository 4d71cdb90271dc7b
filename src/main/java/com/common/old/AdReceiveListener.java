/*
 * Ad listener that ignores every ad event except a received ad, on which it increments the
 * ad-click counter in the owning activity's game data.
 */
package com.common.old;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

final class AdReceiveListener implements AdListener
{

		AdReceiveListener(ObbevelActivityOld activity) {
			owner = activity;
		}

		public final void onDismissScreen(Ad ad)
		{
		}

		public final void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error)
		{
		}

		public final void onLeaveApplication(Ad ad)
		{
		}

		public final void onPresentScreen(Ad ad)
		{
		}

		public final void onReceiveAd(Ad ad)
		{
			owner.gameData.incrementAdClicks();
		}

		final ObbevelActivityOld owner;
	}
