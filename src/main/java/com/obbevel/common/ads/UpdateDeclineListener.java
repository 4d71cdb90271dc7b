/*
 * Handles the decline button of the update offer: it writes false under removeaddownload_accepted
 * and closes the dialog, leaving update_accepted unchanged, so the offer can return while
 * update_offered is below two.
 */
package com.obbevel.common.ads;

import android.app.Dialog;
import android.view.View;

final class UpdateDeclineListener implements View.OnClickListener {
    final UpdateChecker checker;
    private final Dialog dialog;

    UpdateDeclineListener(UpdateChecker checker, Dialog dialog) {
        this.checker = checker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.checker.settings.setBoolean("removeaddownload_accepted", false);
        this.dialog.dismiss();
    }
}
