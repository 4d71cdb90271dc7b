/*
 * Reports to the games host, on a background thread, that the offered game was installed after an
 * accepted ad-removal offer, sending the country, this app's package and the offered game id.
 */
package com.obbevel.common.ads;

import java.net.HttpURLConnection;
import java.net.URL;

final class AdStatTask implements Runnable {
    final AdRemoveChecker owner;
    private final AdConfig info;

    AdStatTask(AdRemoveChecker owner, AdConfig info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        HttpURLConnection con = null;
        try {
            URL url = new URL("http://" + System.getProperty("obbevel.games.host", "games.example") + "/wp-content/advert/info/adstat.php?country=" + AdBanner.getCountry(this.owner.host.getContext()) + "&game=" + this.owner.host.getContext().getPackageName() + "&count=" + this.info.gameId);
            con = (HttpURLConnection)url.openConnection();
            con.setDoInput(true);
            con.connect();
            // The response body is never read; opening the input stream is what sends the request
            // and waits for the reply.
            con.getInputStream();
            con.disconnect();
            return;
        } catch (Exception e) {
            System.out.println("Read stream err: "+e.getMessage());

        } finally {
            // The disconnect is repeated here for the error path and wrapped so a failure in it is
            // ignored.
            if (con != null)
                try {con.disconnect();} catch (Exception ignored) {}
        }
    }
}
