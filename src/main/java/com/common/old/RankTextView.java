/*
 * Rank face of a score flipper that drives the flip back to the score.
 */
package com.common.old;

import android.content.Context;
import android.widget.TextView;

final class RankTextView extends TextView {
    final ScoreFlipper owner;

    RankTextView(ScoreFlipper owner, Context context)
    {
      super(context);
      this.owner = owner;
    }

    protected final void onAnimationEnd()
    {
      // Once the rank is showing, the flip back to the score is posted 1500 ms later; an animation
      // that ends on any other face stops flipping.
      if (this.owner.flipper.getCurrentView() == this.owner.rankView)
      {
        this.owner.handler.postDelayed(new FlipNextTask(this), 1500L);
        return;
      }
      this.owner.flipper.stopFlipping();
    }
  }
