/*
 * A tap on the score view shows the flipper's next child, but only while the flipper is not
 * already flipping automatically.
 */
package com.common.old;

import android.view.View;

final class FlipClickListener implements View.OnClickListener {
    private final ScoreFlipper owner;

    FlipClickListener(ScoreFlipper owner)
    {
      this.owner = owner;
    }

    public final void onClick(View view) {
      if (!this.owner.flipper.isFlipping())
        this.owner.flipper.showNext();
    }
  }
