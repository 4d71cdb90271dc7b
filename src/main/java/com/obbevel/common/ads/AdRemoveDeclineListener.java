/*
 * Handles the decline button of the ad-removal offer by storing false for the acceptance key and
 * closing the dialog; the offer count stays as AdRemoveOfferTask left it.
 */
package com.obbevel.common.ads;

import android.app.Dialog;
import android.view.View;

final class AdRemoveDeclineListener implements View.OnClickListener {
    final AdRemoveChecker owner;
    private final Dialog dialog;

    AdRemoveDeclineListener(AdRemoveChecker owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.owner.settings.setBoolean("removeaddownload_accepted", false);
        this.dialog.dismiss();
    }
}
