/*
 * Timer task that, unless the settings say ads are hidden, posts a FlipRunnable to the banner's
 * handler, so the flip runs on that handler's thread.
 */
package com.obbevel.common.ads;

import java.util.TimerTask;

/** Обновлятор рекламы */
final class RefreshTask extends TimerTask {
    final AdBanner banner;

    RefreshTask(AdBanner b) {
        banner = b;
    }

    @Override
    public final void run() {
        if (!banner.settings.shouldHideAds()) {
            banner.handler.post(new FlipRunnable(this));
        }
    }
}
