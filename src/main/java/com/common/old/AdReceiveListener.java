package com.common.old;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

final class AdReceiveListener implements AdListener
{

		AdReceiveListener(ObbevelActivityOld kidgaactivitynew) {
			owner = kidgaactivitynew;
		}

		public final void onDismissScreen(Ad paramAd)
		{
		}

		public final void onFailedToReceiveAd(Ad paramAd, AdRequest.ErrorCode paramErrorCode)
		{
		}

		public final void onLeaveApplication(Ad paramAd)
		{
		}

		public final void onPresentScreen(Ad paramAd)
		{
		}

		public final void onReceiveAd(Ad paramAd)
		{
			owner.gameData.incrementAdClicks();
		}

		final ObbevelActivityOld owner;
	}
