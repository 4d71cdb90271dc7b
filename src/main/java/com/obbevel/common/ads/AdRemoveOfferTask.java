/*
 * Builds and shows the ad-removal offer dialog when run through the checker's handler. It raises
 * the stored offer count, fills the container of the shared dialog layout with a title, a text and
 * a row of accept and decline buttons, and wires those buttons to the listeners that record the
 * choice.
 */
package com.obbevel.common.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevel.common.LayoutIds;
import com.obbevel.common.Strings;
import com.obbevel.common.ViewIds;

final class AdRemoveOfferTask implements Runnable {
    final AdRemoveChecker owner;
    private final AdConfig info;

    AdRemoveOfferTask(AdRemoveChecker owner, AdConfig info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        // Raised when the dialog is shown, not when a choice is made, so closing it without a
        // choice counts toward the limit in checkAdRemove the same as declining.
        owner.settings.setInt("removeaddownload_offered", 1 + owner.settings.getInt("removeaddownload_offered", 0));
        Dialog dialog = new Dialog(owner.host.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The same dialog layout serves the update offer; views are added into its container in
        // code rather than defined per offer.
        dialog.setContentView(LayoutIds.dialogLayout);
        LinearLayout root = (LinearLayout) dialog.findViewById(ViewIds.layoutContainer);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(owner.host.getContext());
        title.setText(owner.host.getContext().getResources().getString(Strings.removeAdsTitle));
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTypeface(owner.host.getTypeface());
        title.setTextColor(Color.parseColor("#ffcc3c"));
        title.setTextSize(21);
        title.setPadding(0, 5, 0, 5);
        TextView text = new TextView(owner.host.getContext());
        text.setText(owner.host.getContext().getResources().getString(Strings.removeAdsText));
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTypeface(owner.host.getTypeface());
        text.setTextColor(Color.parseColor("#ffcc99"));
        text.setTextSize(18);
        text.setPadding(0, 10, 0, 15);
        LinearLayout buttonsContainer = new LinearLayout(owner.host.getContext());
        buttonsContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        buttonsContainer.setPadding(0, 5, 0, 10);
        Button accept = new Button(owner.host.getContext());
        accept.setText(Strings.removeAdsAccept);
        // Both listeners get the same dialog so either button can dismiss it.
        accept.setOnClickListener(new AdRemoveAcceptListener(owner, info, dialog));
        Button decline = new Button(owner.host.getContext());
        decline.setText(Strings.removeAdsDecline);
        decline.setOnClickListener(new AdRemoveDeclineListener(owner, dialog));
        accept.setTypeface(owner.host.getTypeface());
        decline.setTypeface(owner.host.getTypeface());
        buttonsContainer.addView(accept);
        buttonsContainer.addView(decline);
        root.addView(title);
        root.addView(text);
        root.addView(buttonsContainer);
        // Back or a touch outside closes the dialog without writing the acceptance flag, so the
        // offer can come again on a later due check.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        System.err.println("showOffer()6");
        dialog.show();
    }
}
