/*
 * Runnable that asks the owning activity to show the game ad, always passing the fixed delay of 3.
 */
package com.common.old;

final class DelayedTask implements Runnable
{

	DelayedTask(ObbevelActivityOld activity) {
		owner = activity;
		delay = 3;
	}

	public final void run() {
		ObbevelActivityOld.showGameAd(owner, delay);
	}

	final ObbevelActivityOld owner;
	private final int delay;
}
