/*
 * Starts an update-info fetch only when the updatechecked flag is unset, the current version has
 * not been accepted and fewer than two offers were shown. The fetch task posts any offer back
 * through this checker's handler, which runs on the thread that created the checker.
 */
package com.obbevel.common.ads;

import android.content.pm.PackageManager;
import android.os.Handler;

import com.obbevel.common.GameHost;
import com.obbevel.common.storage.GameStorage;

public final class UpdateChecker {
    GameStorage settings;
    GameHost host;
    Handler handler = new Handler();

    public UpdateChecker(GameStorage settings, GameHost host) {
        this.settings = settings;
        this.host = host;
    }

    public final void checkUpdate() {
        try {
            if (!this.settings.hasFlag("updatechecked") && getVersionCode() != this.settings.getInt("update_accepted", -1) && this.settings.getInt("update_offered", 0) < 2) {
                // Set before the thread starts, so further calls do nothing until resetUpdateCheck
                // clears it.
                this.settings.setBoolean("updatechecked", true);
                new Thread(new UpdateInfoTask(this)).start();
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws when the package manager cannot find this app; checkUpdate catches that and skips the
     * check.
     */
    public final int getVersionCode() throws PackageManager.NameNotFoundException {
        return this.host.getContext().getPackageManager().getPackageInfo(this.host.getContext().getPackageName(), 0).versionCode;
    }

    public final void resetUpdateCheck() {
        this.settings.setBoolean("updatechecked", false);
    }
}
