/*
 * Click handler for an own ad. It records a non-home click and stops banner flipping. It then
 * opens the forwarder in a browser with the ad's parameters and the current market as target.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Обработчик нажатия на рекламу: открывает переадресатор с параметрами рекламы */
final class ForwarderClickListener implements View.OnClickListener {
    final AdBanner banner;

    /** Параметры из рекламы */
    private final String forwardParams;

    ForwarderClickListener(AdBanner banner, String forward) {
        this.banner = banner;
        forwardParams = forward;
    }

    @Override
    public final void onClick(View view) {
        AdBanner.recordClick(banner, false);
        banner.flipping = false;
        // forwardParams is pasted in as is, so it must already form a valid query fragment.
        String path = "http://games.example/adforwarder.php?" + forwardParams + "&target="
                + AdBanner.getMarket(banner.context);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        banner.context.startActivity(intent);
    }
}
