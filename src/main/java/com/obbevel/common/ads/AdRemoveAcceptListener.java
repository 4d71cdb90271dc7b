/*
 * Handles the accept button of the ad-removal offer: it records the acceptance in the shared
 * settings, opens the offered game's page in the store app named by the config, and closes the
 * dialog.
 */
package com.obbevel.common.ads;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

final class AdRemoveAcceptListener implements View.OnClickListener {
    final AdRemoveChecker owner;
    private final AdConfig info;
    private final Dialog dialog;

    AdRemoveAcceptListener(AdRemoveChecker owner, AdConfig info, Dialog dialog) {
        this.owner = owner;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The flag is written before the store is opened; AdRemoveChecker.reportInstalledGame
        // later grants ad removal only when this flag is set and the offered package is installed.
        this.owner.settings.setBoolean("removeaddownload_accepted", true);
        String uri = "";
        if (info.market == null || !"samsung".equals(info.market)) {
            if (info.market != null && "slideme".equals(info.market)) {
                uri = "sam://details?id=" + info.gameId;
            } else {
                uri = "market://details?id=" + info.gameId;
            }
        } else {
            uri = "samsungapps://ProductDetail/" + info.gameId;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (Build.VERSION.RELEASE.startsWith("3")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        owner.host.getContext().startActivity(intent);
        this.dialog.dismiss();
    }
}
