/*
 * Click handler for the premium ad. It records a non-home click, clears premiumVisible and opens
 * the forwarder with the ad's parameters, the market as target and premium=1.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Обработчик нажатия на премиум-рекламу */
final class PremiumClickListener implements View.OnClickListener {
    final AdBanner banner;

    private final String forwardParams;

    PremiumClickListener(AdBanner banner, String forward) {
        this.banner = banner;
        forwardParams = forward;
    }

    @Override
    public final void onClick(View view) {
        AdBanner.recordClick(banner, false);
        // Only the premium flag is cleared; unlike the banner listeners, this one leaves flipping
        // unchanged.
        banner.premiumVisible = false;
        String path = "http://games.example/adforwarder.php?" + forwardParams + "&target="
                + AdBanner.getMarket(banner.context) + "&premium=1";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        banner.context.startActivity(intent);
    }
}
