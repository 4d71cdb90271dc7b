/*
 * Own-ad picture that, when its animation ends, schedules a flip to the next flipper child ten
 * seconds later through the banner's handler.
 */
package com.obbevel.common.ads;

import android.content.Context;

/** Картинка нашей рекламы; по окончании анимации планирует переключение баннера */
final class FlipAdView extends AdImageView {
    final AdBanner banner;

    FlipAdView(AdBanner banner, Context context) {
        super(context);
        this.banner = banner;
    }

    @Override
    protected final void onAnimationEnd() {
        // Schedules only while the flipper shows an own-ad picture. The runnable is created once
        // and then reused for every later post.
        if (banner.flipper.getCurrentView() instanceof AdImageView) {
            if (banner.nextRunnable == null) {
                banner.nextRunnable = new FlipNextRunnable(this);
            }
            banner.handler.postDelayed(banner.nextRunnable, 10000L);
        }
    }
}
