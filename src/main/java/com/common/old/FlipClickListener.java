package com.common.old;

import android.view.View;

final class FlipClickListener implements View.OnClickListener {
    private final ScoreFlipper owner;

    FlipClickListener(ScoreFlipper paramScoreFlipper)
    {
      owner = paramScoreFlipper;
    }

    public final void onClick(View paramView) {
      if (!this.owner.flipper.isFlipping())
        this.owner.flipper.showNext();
    }
  }
