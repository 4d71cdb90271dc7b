/*
 * Holds one update-server answer, parsed from a comma-separated line: whether to update, which
 * store to use, whether the offer may be skipped, and an optional extra value.
 */
package com.obbevel.common.ads;

public final class UpdateInfo {
    int store = 0;
    boolean doUpdate;
    boolean allowSkip = true;
    String extra = null;

    private UpdateInfo(boolean doUpdate, int store, boolean allowSkip, String extra) {
        this.doUpdate = doUpdate;
        this.store = store;
        this.allowSkip = allowSkip;
        this.extra = extra;
    }

    /**
     * Fields are positional and optional; "1,3,0,abc" gives doUpdate true, store 3, allowSkip
     * false and extra "abc", while "1" gives store 0 and allowSkip true. Returns null for null
     * input, for a store field that is not an integer, and for input of only commas, which splits
     * to an empty array.
     */
    public static UpdateInfo parse(String content) {
        UpdateInfo info = null;
        if (content != null) {
            String[] splitted = content.split(",");
            if (splitted.length != 0) {
                try {
                    boolean doUpdate = (splitted.length > 0) ? "1".equals(splitted[0]) : false;
                    int store = (splitted.length > 1) ? Integer.parseInt(splitted[1]) : 0;
                    boolean allowSkip = (splitted.length > 2) ? "1".equals(splitted[2]) : true;
                    String extra = (splitted.length > 3) ? splitted[3] : null;
                    info = new UpdateInfo(doUpdate, store, allowSkip, extra);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    public final String getStoreName() {
        // Any store number outside 1 to 3 falls through the default label to "market".
        switch(store) {
            default:
            case 0:
                return "market";
            case 1:
                return "samsung";
            case 2:
                return "slideme";
            case 3:
                return "amazon";
        }
    }

    @Override
    public final String toString() {
        return "[market=" + store + " doUpdate=" + doUpdate + " force=" + allowSkip + " text=" + extra + "]";
    }
}
