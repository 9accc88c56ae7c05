/*
 * Wraps one batch of pending moves so that BaseItemAnimator.startPendingMoves can run later with
 * the list captured at construction.
 */
package app.recycler.animation;

import java.util.ArrayList;

public final class PendingMovesRunnable implements Runnable {

    public final BaseItemAnimator animator;

    public final ArrayList moves;

    public PendingMovesRunnable(BaseItemAnimator baseItemAnimator, ArrayList arrayList) {
        this.animator = baseItemAnimator;
        this.moves = arrayList;
    }

    @Override
    public final void run() {
        this.animator.startPendingMoves(this.moves);
    }
}
