/*
 * Runs AdRemoveChecker.loadAdRemoveInfo, so the network fetch happens on whatever thread starts
 * this task.
 */
package com.obbevel.common.ads;

final class AdRemoveInfoTask implements Runnable {
    final AdRemoveChecker owner;

    AdRemoveInfoTask(AdRemoveChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.loadAdRemoveInfo();
    }
}
