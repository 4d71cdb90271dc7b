/*
 * Moves the banner's flipper past the own ad, then reports the finished flip to AdBanner.
 */
package com.obbevel.common.ads;

final class FlipNextRunnable implements Runnable {
    final FlipAdView view;

    FlipNextRunnable(FlipAdView adView) {
        view = adView;
    }

    @Override
    public final void run() {
        view.banner.flipper.showNext();
        AdBanner.onFlipFinished(view.banner);
    }
}
