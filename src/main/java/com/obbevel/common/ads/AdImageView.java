/*
 * Plain ImageView subclass; instanceof checks on it mark the banner's own ad pictures among the
 * flipper children.
 */
package com.obbevel.common.ads;

import android.content.Context;
import android.widget.ImageView;

public class AdImageView extends ImageView {
    public AdImageView(Context context) {
        super(context);
    }
}
