/*
 * Holds the market, game id, game name and offer frequency for the game offer. It is built either
 * from stored preferences or by parsing a comma-separated key=value string. The fields are
 * package-visible, so other ad classes read them directly.
 */
package com.obbevel.common.ads;

import com.obbevel.common.storage.GameStorage;

/** Параметры предложения игры (removeaddownload) */
public final class AdConfig {
    String market;

    String gameId;

    String gameName;

    int offerFreq;

    private AdConfig(String market, String id, String name, int offer) {
        this.market = market;
        gameId = id;
        gameName = name;
        offerFreq = offer;
    }

    /** Читаем конфиг из настроек */
    public static AdConfig fromPreferences(GameStorage sets) {
        // Any missing preference falls back to the default given beside its key.
        return new AdConfig(sets.getString("removeaddownload_market", "google"), sets.getString(
                "removeaddownload_gameid", "com.example.quadris"), sets.getString("removeaddownload_gamename", "Quadris"),
                sets.getInt("removeaddownload_freq", 1));
    }

    /** Парсим конфиг из строки */
    public static AdConfig parse(String str) {
        if (str == null)
            return null;

        String pars[] = str.split(",");
        // Only 3 or 4 parts are accepted, which makes freq optional; any other count gives null.
        if (pars.length != 3 && pars.length != 4)
            return null;

        String market = null, gameId = null, gameName = null;
        int offer = 0;
        try {
            for (String s : pars) {
                // Each value is cut after a fixed-length prefix, so a key must start its part;
                // "market=google,id=com.x,game=Quadris,freq=2" yields google, com.x, Quadris and
                // 2.
                if (s.indexOf("market=") >= 0) {
                    market = s.substring(7);
                }
                if (s.indexOf("id=") >= 0) {
                    gameId = s.substring(3);
                }
                if (s.indexOf("game=") >= 0) {
                    gameName = s.substring(5);
                }
                if (s.indexOf("freq=") >= 0) {
                    // A non-numeric freq throws here, and the catch below rejects the whole
                    // string.
                    offer = Integer.parseInt(s.substring(5));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The offer stays 0 when there is no freq part.
        if (isNonEmpty(market) && isNonEmpty(gameId) && isNonEmpty(gameName)) {
            return new AdConfig(market, gameId, gameName, offer);
        }
        return null;
    }

    private static boolean isNonEmpty(String s) {
        return (s != null && !"".equals(s));
    }

    @Override
    public final String toString() {
        return "[market=" + market + " gameID=" + gameId + " gameName="
                + gameName + " offerFreq=" + offerFreq + "]"; 
    }
}
