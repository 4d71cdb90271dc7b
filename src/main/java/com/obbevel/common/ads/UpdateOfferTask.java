/*
 * Builds and shows the update offer dialog on the checker's handler thread. It counts the showing
 * and lays out a title, a text, an optional extra line and the buttons in the shared dialog
 * layout. The store and the allowSkip field decide how the buttons look and whether a decline
 * button appears. After showing, it marks on ObbevelActivity that an update was offered.
 */
package com.obbevel.common.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevel.common.Drawables;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.LayoutIds;
import com.obbevel.common.Strings;
import com.obbevel.common.ViewIds;

final class UpdateOfferTask implements Runnable {
    final UpdateChecker checker;
    private final UpdateInfo info;

    UpdateOfferTask(UpdateChecker checker, UpdateInfo info) {
        this.checker = checker;
        this.info = info;
    }

    @Override
    public final void run() {
        // Raised before the decline check below, so that check sees 1 on the first showing and 2
        // on the second.
        checker.settings.setInt("update_offered", 1 + checker.settings.getInt("update_offered", 0));
        Dialog dialog = new Dialog(checker.host.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.dialogLayout);
        LinearLayout root = (LinearLayout) dialog.findViewById(ViewIds.layoutContainer);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(checker.host.getContext());
        title.setText(checker.host.getContext().getResources().getString(Strings.updateTitle));
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTypeface(checker.host.getTypeface());
        title.setTextColor(Color.parseColor("#ffcc3c"));
        title.setTextSize(21);
        title.setPadding(0, 5, 0, 5);
        TextView text = new TextView(checker.host.getContext());
        text.setText(checker.host.getContext().getResources().getString(Strings.updateText));
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTypeface(checker.host.getTypeface());
        text.setTextColor(Color.parseColor("#ffcc99"));
        text.setTextSize(18);
        text.setPadding(0, 10, 0, 15);
        LinearLayout buttonsContainer = new LinearLayout(checker.host.getContext());
        buttonsContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        buttonsContainer.setPadding(0, 5, 0, 10);
        Button accept = new Button(checker.host.getContext());
        // The "market" store gets image-only buttons from drawables, with no text or typeface;
        // other stores get text buttons.
        if ("market".equalsIgnoreCase(info.getStoreName())) {
            accept.setBackgroundDrawable(checker.host.getContext().getResources().getDrawable(Drawables.acceptButtonBg));
        } else {
            accept.setTypeface(checker.host.getTypeface());
            accept.setText(Strings.updateAccept);
        }
        accept.setOnClickListener(new UpdateAcceptListener(checker, info, dialog));
        Button decline = new Button(checker.host.getContext());
        if("market".equalsIgnoreCase(info.getStoreName())) {
            decline.setBackgroundDrawable(checker.host.getContext().getResources().getDrawable(Drawables.declineButtonBg));
        } else {
            decline.setText(Strings.updateDecline);
            decline.setTypeface(checker.host.getTypeface());
        }
        decline.setOnClickListener(new UpdateDeclineListener(checker, dialog));
        buttonsContainer.addView(accept);
        // Decline appears when skipping is allowed, or from the second showing on; with allowSkip
        // false the first offer shows only accept, though back and an outside touch still close it
        // because the dialog is cancelable.
        if(info.allowSkip || checker.settings.getInt("update_offered", 0) > 1)
            buttonsContainer.addView(decline);
        root.addView(title);
        root.addView(text);
        // For Amazon the extra value is the product id used in the link, so it is not shown as
        // text; for other stores it is formatted into the updateExtraFormat string.
        if(this.info.extra != null && (this.info.getStoreName() == null || !("amazon".equalsIgnoreCase(this.info.getStoreName())))) {
            TextView extra = new TextView(checker.host.getContext());
            extra.setText(String.format(checker.host.getContext().getResources().getString(Strings.updateExtraFormat), this.info.extra));
            extra.setGravity(Gravity.CENTER_HORIZONTAL);
            extra.setTypeface(checker.host.getTypeface());
            extra.setTextColor(Color.parseColor("#ffcc99"));
            extra.setTextSize(18);
            extra.setPadding(0, 10, 0, 15);
            root.addView(extra);
        }
        root.addView(buttonsContainer);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The static flag is set only when the host context is an ObbevelActivity.
        if (checker.host.getContext() instanceof ObbevelActivity)
            ObbevelActivity.updateOffered = true;
    }
}
