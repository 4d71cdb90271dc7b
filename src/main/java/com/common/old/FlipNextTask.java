/*
 * Delayed runnable that advances the rank view's owning score flipper to its next child.
 */
package com.common.old;

final class FlipNextTask implements Runnable {
	
    private final RankTextView rankView;

    FlipNextTask(RankTextView rankView) {
      this.rankView = rankView;
    }

    public final void run() {
      this.rankView.owner.flipper.showNext();
    }
  }
