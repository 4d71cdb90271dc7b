/*
 * Decides, on each check, whether to fetch, offer or grant removal of ads in return for installing
 * another game. A check with no stored offer starts a background download of the offer config.
 * Later checks either grant removal once the accepted game is installed, or post the offer dialog
 * to the handler at a frequency set by the config. The offer state and counters live in
 * GameStorage, which the listeners and tasks reach through this checker as owner.
 */
package com.obbevel.common.ads;

import android.content.pm.PackageInfo;
import android.os.Handler;

import com.obbevel.common.GameHost;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.storage.GameStorage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

public final class AdRemoveChecker {
    GameHost host;
    GameStorage settings;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this checker; that thread needs a looper, and the offer dialog is shown on it.
     */
    Handler handler = new Handler();

    public AdRemoveChecker(GameStorage settings, GameHost host) {
        this.settings = settings;
        this.host = host;
    }

    /**
     * Scans the whole installed-package list one by one; any failure from the package manager
     * counts as not installed.
     */
    private boolean isPackageInstalled(String packageName) {
        try {
            List<PackageInfo> packageList = this.host.getContext().getPackageManager().getInstalledPackages(0);
            if (packageList != null) {
                Iterator<PackageInfo> it = packageList.iterator();
                while (it.hasNext()) {
                    if (it.next().packageName.equals(packageName)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public final void checkAdRemove() {
        try {
            if (this.settings.shouldHideAds() || ObbevelActivity.adsDisabled)
                return;
            // Counts checks; with offerFreq 1 the offer is due when the count reaches 3, 6, 9 and
            // so on, and with offerFreq 2 at 6, 12 and so on.
            this.settings.setInt("gameadremoveinits", this.settings.getInt("gameadremoveinits", 0) + 1);
            // Until a fetch has stored an offer, each check starts another fetch and does nothing
            // else.
            if (!this.settings.hasFlag("removeaddownloadloaded")) {
                new Thread(new AdRemoveInfoTask(this)).start();
                return;
            }

            if(reportInstalledGame())
                return;

            AdConfig config = AdConfig.fromPreferences(settings);
            // The offered count passes for stored values 0 to 3, and AdRemoveOfferTask raises it
            // on each showing, so the dialog can appear up to four times.
            if (!this.settings.hasFlag("removeaddownload_accepted") && this.settings.getInt("gameadremoveinits", 3) % (3 * config.offerFreq) == 0 && this.settings.getInt("removeaddownload_offered", 0) <= 3)
                this.handler.post(new AdRemoveOfferTask(this, config));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only after it has marked ads as removed and started sending the install
     * statistic in the background; checkAdRemove then stops without offering.
     */
    public final boolean reportInstalledGame() {
        if (settings == null || !settings.hasFlag("removeaddownloadloaded"))
            return false;
        if (settings.hasFlag("removeaddownload_accepted") && !settings.shouldHideAds()) {
            AdConfig adRemoveConfig = AdConfig.fromPreferences(settings);
            if (this.isPackageInstalled(adRemoveConfig.gameId)) {
                settings.setAdRemoved();
                new Thread(new AdStatTask(this, adRemoveConfig)).start();
                return true;
            }
            return false;
        }
        return false;
    }

    protected final void loadAdRemoveInfo() {
        HttpURLConnection conn = null;
        try {
            // Russian, Ukrainian and Belarusian locales are all served the Russian texts
            URL url = new URL("http://" + System.getProperty("obbevel.games.host", "games.example") + "/wp-content/advert/info/adremove.php?country=" + AdBanner.getCountry(host.getContext()) + "&language=" +
                    ("ru".equalsIgnoreCase(Locale.getDefault().getLanguage()) || "uk".equalsIgnoreCase(Locale.getDefault().getLanguage()) || "be".equalsIgnoreCase(Locale.getDefault().getLanguage()) ? "ru" : Locale.getDefault().getLanguage())
                + "&game=" + host.getContext().getPackageName() + "&option=" + AdBanner.getMarket(host.getContext()));

            conn = (HttpURLConnection)url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream cin = conn.getInputStream();
            // The \A delimiter makes the whole response one token; an empty body throws, which the
            // catch below logs.
            String content = new Scanner(cin).useDelimiter("\\A").next();
            AdConfig param = AdConfig.parse(content);
            // When the body parses to null or the offered game is already installed, nothing is
            // stored, so the loaded flag stays unset and the next check fetches again.
            if ((param != null) && (!isPackageInstalled(param.gameId))) {
                System.err.println("checkInstalledGame(param.getGameID())=" + isPackageInstalled(param.gameId));
                settings.setBoolean("removeaddownloadloaded", true);
                settings.setString("removeaddownload_market", param.market);
                settings.setString("removeaddownload_gameid", param.gameId);
                settings.setString("removeaddownload_gamename", param.gameName);
                // Without freq the parse gives 0, and the stored default of 1 stays.
                if (param.offerFreq > 0)
                    settings.setInt("removeaddownload_freq", param.offerFreq);
                return;
            }
            return;
        } catch(Exception e) {
            System.err.println("Error on ad remove info load:" + e.getMessage());
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
