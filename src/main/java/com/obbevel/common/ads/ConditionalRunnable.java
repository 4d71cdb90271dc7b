/*
 * Runnable posted for an AdBanner that reloads the banner and then flips it, in that order. Each
 * step runs only if its flag, fixed at construction, is set.
 */
package com.obbevel.common.ads;

/** Условно перегружает рекламу или переключает баннер */
final class ConditionalRunnable implements Runnable {
    final AdBanner banner;
    private final boolean reloadAd;
    private final boolean flipAd;

    ConditionalRunnable(AdBanner ad, boolean reload, boolean flip) {
        banner = ad;
        reloadAd = reload;
        flipAd = flip;
    }

    @Override
    public final void run() {
        if (reloadAd) {
            banner.reloadBanner();
        }
        if (flipAd) {
            banner.flipBanner();
        }
    }
}
