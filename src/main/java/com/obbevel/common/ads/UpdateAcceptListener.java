/*
 * Handles the accept button of the update offer: it stores the running version code as accepted,
 * opens this app's page in the store named by the update info, and closes the dialog.
 */
package com.obbevel.common.ads;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

final class UpdateAcceptListener implements View.OnClickListener {
    final UpdateChecker checker;
    private final UpdateInfo info;
    private final Dialog dialog;

    UpdateAcceptListener(UpdateChecker checker, UpdateInfo info, Dialog dialog) {
        this.checker = checker;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        try {
            // UpdateChecker.checkUpdate skips a version equal to this stored code, so after
            // accepting no offer is fetched until the version code changes; if the lookup fails,
            // nothing is stored.
            this.checker.settings.setInt("update_accepted", this.checker.getVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String uri = "";
        if ("samsung".equals(info.getStoreName())) {
            uri = "samsungapps://ProductDetail/" + checker.host.getContext().getPackageName();
        } else if ("slideme".equals(info.getStoreName())) {
            uri = "sam://details?id=" + checker.host.getContext().getPackageName();
        } else if("amazon".equals(info.getStoreName())) {
            // Only the Amazon link uses extra, as a product id, instead of this app's package
            // name.
            uri = "http://www.amazon.com/gp/product/" + info.extra;
        } else {
            uri = "market://details?id=" + checker.host.getContext().getPackageName();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Releases whose version string starts with "3" get only the first two flags; all others
        // also get FLAG_INCLUDE_STOPPED_PACKAGES.
        if (Build.VERSION.RELEASE.startsWith("3")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        checker.host.getContext().startActivity(intent);
        this.dialog.dismiss();
    }
}
