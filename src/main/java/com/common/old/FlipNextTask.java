package com.common.old;

final class FlipNextTask implements Runnable {
	
    private final RankTextView rankView;

    FlipNextTask(RankTextView paramRankTextView) {
      rankView = paramRankTextView;
    }

    public final void run() {
      this.rankView.owner.flipper.showNext();
    }
  }
