/*
 * Fetches the update decision for this app on a background thread, sending its package name,
 * store, language and version code. It posts an offer dialog to the checker's handler when the
 * server says to update.
 */
package com.obbevel.common.ads;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Scanner;

final class UpdateInfoTask implements Runnable {
    final UpdateChecker checker;

    UpdateInfoTask(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        HttpURLConnection conn = null;
        try {
            // Russian, Ukrainian and Belarusian locales are all served the Russian texts
            URL url = new URL("http://" + System.getProperty("obbevel.games.host", "games.example") + "/wp-content/booster/index.php?id=" + this.checker.host.getContext().getPackageName() + "&market=" + AdBanner.getMarket(this.checker.host.getContext()) + "&lang=" +
                    ("ru".equalsIgnoreCase(Locale.getDefault().getLanguage()) || "uk".equalsIgnoreCase(Locale.getDefault().getLanguage()) || "be".equalsIgnoreCase(Locale.getDefault().getLanguage()) ? "ru" : Locale.getDefault().getLanguage()) +
                    "&version=" + this.checker.host.getContext().getPackageManager().getPackageInfo(this.checker.host.getContext().getPackageName(), 0).versionCode);
            conn = (HttpURLConnection)url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream cin = conn.getInputStream();
            // The whole body is read as one token; an empty body throws and is logged by the catch
            // below, and no offer is shown.
            String content = new Scanner(cin).useDelimiter("\\A").next();
            final UpdateInfo param = UpdateInfo.parse(content);
            System.err.println("param=" + param);
            // A null parse or a false doUpdate ends the task quietly; updatechecked stays set, so
            // no new fetch happens until resetUpdateCheck.
            if (param != null && param.doUpdate)
                this.checker.handler.post(new UpdateOfferTask(this.checker, param));
            return;
        } catch(Exception e) {
            System.err.println("Error on ad remove info load:" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
