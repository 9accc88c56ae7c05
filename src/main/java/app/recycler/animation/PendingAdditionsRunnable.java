/*
 * Wraps one batch of pending additions so that BaseItemAnimator.startPendingAdditions can be
 * posted and run later with the list captured at construction.
 */
package app.recycler.animation;

import java.util.ArrayList;

public final class PendingAdditionsRunnable implements Runnable {

    public final BaseItemAnimator animator;

    /**
     * The batch is held as a raw ArrayList and passed on unchanged.
     */
    public final ArrayList additions;

    public PendingAdditionsRunnable(BaseItemAnimator baseItemAnimator, ArrayList arrayList) {
        this.animator = baseItemAnimator;
        this.additions = arrayList;
    }

    @Override
    public final void run() {
        this.animator.startPendingAdditions(this.additions);
    }
}
