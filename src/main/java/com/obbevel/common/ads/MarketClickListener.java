/*
 * Click handler for the home link. It records the click with the home flag set, stops flipping and
 * opens the forwarder home page for the market from AdBanner.getMarket.
 */
package com.obbevel.common.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Обработчик нажатия: открывает домашнюю страницу переадресатора с указанием маркета */
final class MarketClickListener implements View.OnClickListener {
    final AdBanner banner;

    MarketClickListener(AdBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        AdBanner.recordClick(banner, true);
        banner.flipping = false;
        // target is fixed to home here, so the market travels in its own parameter.
        String mkt = "&market=" + AdBanner.getMarket(banner.context);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://games.example/adforwarder.php?target=home" + mkt));
        banner.context.startActivity(intent);
    }
}
