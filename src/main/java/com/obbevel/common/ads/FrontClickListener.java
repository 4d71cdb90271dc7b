/*
 * Click handler for the full-screen ad. It records the click, marks the front ad hidden and opens
 * the forwarder with front=1. It then clicks the parent view and closes the front ad.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

/** Обработчик нажатия на полноэкранную рекламу */
final class FrontClickListener implements View.OnClickListener {
    final AdBanner banner;

    private final String forwardParams;

    FrontClickListener(AdBanner banner, String forward) {
        this.banner = banner;
        forwardParams = forward;
    }

    @Override
    public final void onClick(View view) {
        AdBanner.recordClick(banner, false);
        banner.frontVisible = false;
        String path = "http://games.example/adforwarder.php?" + forwardParams + "&target="
                + AdBanner.getMarket(banner.context) + "&front=1";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        banner.context.startActivity(intent);
        
        // нажимаем на родителя и закрываем полноэкранную рекламу
        try {
            // Clicking the parent runs the parent's own click handler before closeFront. Any
            // exception from either is swallowed, and the browser has already been started by
            // then.
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup)view.getParent();
                parent.performClick();
            }
            AdBanner.closeFront(banner);
        } catch (Exception ex){
        }
    }
}
