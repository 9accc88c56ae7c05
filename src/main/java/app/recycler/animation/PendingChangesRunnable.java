/*
 * Wraps one batch of pending changes so that BaseItemAnimator.startPendingChanges can run later
 * with the list captured at construction.
 */
package app.recycler.animation;

import java.util.ArrayList;

public final class PendingChangesRunnable implements Runnable {

    public final BaseItemAnimator animator;

    public final ArrayList changes;

    public PendingChangesRunnable(BaseItemAnimator baseItemAnimator, ArrayList arrayList) {
        this.animator = baseItemAnimator;
        this.changes = arrayList;
    }

    @Override
    public final void run() {
        this.animator.startPendingChanges(this.changes);
    }
}
