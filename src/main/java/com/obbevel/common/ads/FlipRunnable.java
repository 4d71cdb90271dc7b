/*
 * Posted on the banner's handler by RefreshTask; switches the flipper from the Google AdView to
 * the banner's own ad.
 */
package com.obbevel.common.ads;

import com.google.ads.AdView;

final class FlipRunnable implements Runnable {
    final RefreshTask task;

    FlipRunnable(RefreshTask task) {
        this.task = task;
    }

    // переключение с рекламы Google на нашу
    @Override
    public final void run() {
        // This branch needs the AdView in slot 0, a ready ad and flipping still on. The own view
        // is added only while it has no parent, since a view cannot be attached twice.
        if (task.banner.flipper.getChildAt(0) instanceof AdView && task.banner.googleAdReady
                && task.banner.flipping) {
            if (task.banner.secondary.getParent() == null)
                task.banner.flipper.addView(task.banner.secondary);
            task.banner.flipper.showNext();
        }
        // если реклама Google ещё не готова, показываем свою
        if (!task.banner.googleAdReady && task.banner.flipping) {
            if (task.banner.secondary.getParent() == null)
                task.banner.flipper.addView(task.banner.secondary);
            task.banner.flipper.showNext();
        }
    }
}
