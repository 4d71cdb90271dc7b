/*
 * Runnable that asks its AdBanner to load a new ad when run.
 */
package com.obbevel.common.ads;

final class ReloadRunnable implements Runnable {
    final AdBanner banner;

    ReloadRunnable(AdBanner ad) {
        banner = ad;
    }

    @Override
    public final void run() {
        banner.loadAd();
    }
}
