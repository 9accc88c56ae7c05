/*
 * Collects RecyclerView's add, remove, move and change requests in pending lists, and
 * runPendingAnimations starts them. Removals start at once. Each batch of moves, changes or
 * additions is copied into movesList, changesList or additionsList and started by a runnable,
 * either at once or posted with a delay. The *Holders lists track views whose animation is
 * running. endAnimation and endAnimations cut this work short, snapping views to their end values
 * and sending the finished callbacks. isRunning checks all eleven lists, and
 * dispatchFinishedWhenDone reports the end once all of them are empty.
 */
package app.recycler.animation;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator for RecyclerView whose add and remove animations are given by subclasses
 * (animateAddImpl/animateRemoveImpl, with setupAddState/setupRemoveState for the start state).
 * Moves and changes run here. Pending work is run in the order removals, then moves and changes
 * (after the removals' duration), then additions (after removals and the longer of moves and
 * changes).
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Kept for subclasses. The move and change animations in this class never set it on their
     * animators.
     */
    public Interpolator interpolator = new LinearInterpolator();

    /**
     * Filled by the animate* calls between layout passes and emptied by runPendingAnimations.
     */
    public final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    public final ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

    /**
     * Batches waiting for their posted runnable. A batch leaves its list when it starts, or when
     * its last holder is ended early.
     */
    public final ArrayList<ArrayList<RecyclerView.ViewHolder>> additionsList = new ArrayList<>();
    public final ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<>();
    public final ArrayList<ArrayList<ChangeInfo>> changesList = new ArrayList<>();

    /**
     * Holders whose animation has started but not yet finished. The listeners remove them when the
     * animation ends.
     */
    public final ArrayList<RecyclerView.ViewHolder> addingHolders = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> movingHolders = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> removingHolders = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> changingHolders = new ArrayList<>();

    /**
     * Start and end positions of one move. By the time it is recorded, the view has already been
     * translated back to its start position.
     */
    public static class MoveInfo {
        public final RecyclerView.ViewHolder holder;
        public final int fromX, fromY, toX, toY;

        public MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * oldHolder and newHolder are mutable because ending one side sets it to null. The info is
     * dropped once both sides are null.
     */
    public static class ChangeInfo {
        public RecyclerView.ViewHolder oldHolder, newHolder;
        public int fromX, fromY, toX, toY;

        public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                          int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    public BaseItemAnimator() {
        // With change animations off, SimpleItemAnimator reports that an updated item's holder may
        // be reused.
        setSupportsChangeAnimations(false);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Starts the add animation of holder; its listener must be an AddAnimatorListener. */
    public abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    /** Starts the remove animation of holder; its listener must be a RemoveAnimatorListener. */
    public abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    /** The state an added item starts from; by default fully transparent. */
    public void setupAddState(RecyclerView.ViewHolder holder) {
        // The added view is hidden here until animateAddImpl runs. clearViewState brings it back
        // if the add is ended early.
        holder.itemView.setAlpha(0.0f);
    }

    /**
     * Empty by default, so a removal starts from the view's current state.
     */
    public void setupRemoveState(RecyclerView.ViewHolder holder) {
    }

    /** Restores the view's animated properties, so a recycled view starts clean. */
    public static void clearViewState(View view) {
        view.setAlpha(1.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.setRotation(0.0f);
        view.setRotationX(0.0f);
        view.setRotationY(0.0f);
        // The pivot returns to the centre of the measured size. A view that has not been measured
        // gets a pivot of 0.
        view.setPivotY(view.getMeasuredHeight() / 2f);
        view.setPivotX(view.getMeasuredWidth() / 2f);
        // Also clears the interpolator and start delay left on the view's shared animator, which a
        // subclass may have set.
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }

    /** Staggers additions: each later row starts a little after the one above it. */
    public long getAddDelay(RecyclerView.ViewHolder holder) {
        // Example: with the default add duration of 120, positions 0, 1 and 2 wait 0, 30 and 60.
        // For NO_POSITION (-1), abs turns -30 into a delay of 30.
        return Math.abs(holder.getAdapterPosition() * getAddDuration() / 4);
    }

    public long getRemoveDelay(RecyclerView.ViewHolder holder) {
        // Uses the holder's position from before the change. With the default remove duration of
        // 120, the delays are 0, 30, 60 and so on.
        return Math.abs(holder.getOldPosition() * getRemoveDuration() / 4);
    }

    @Override
    public void runPendingAnimations() {
        // The flags are read before any list is cleared, because they decide the delays below.
        boolean removalsPending = !pendingRemovals.isEmpty();
        boolean movesPending = !pendingMoves.isEmpty();
        boolean changesPending = !pendingChanges.isEmpty();
        boolean additionsPending = !pendingAdditions.isEmpty();
        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            return;
        }
        // Removals start at once. setupRemoveState runs here again, after animateRemove already
        // called it.
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            setupRemoveState(holder);
            removingHolders.add(holder);
            animateRemoveImpl(holder);
        }
        pendingRemovals.clear();
        if (movesPending) {
            // The batch is copied, so new animateMove calls can fill pendingMoves again while this
            // batch waits.
            ArrayList<MoveInfo> moves = new ArrayList<>(pendingMoves);
            movesList.add(moves);
            pendingMoves.clear();
            Runnable mover = new PendingMovesRunnable(this, moves);
            if (removalsPending) {
                // Posted on the first moved view. Example: with a remove duration of 120, the
                // moves start 120 after the removals.
                ViewCompat.postOnAnimationDelayed(moves.get(0).holder.itemView, mover, getRemoveDuration());
            } else {
                mover.run();
            }
        }
        if (changesPending) {
            ArrayList<ChangeInfo> changes = new ArrayList<>(pendingChanges);
            changesList.add(changes);
            pendingChanges.clear();
            Runnable changer = new PendingChangesRunnable(this, changes);
            if (removalsPending) {
                // Changes wait for the removals the same way, so they start at the same moment as
                // the moves.
                ViewCompat.postOnAnimationDelayed(changes.get(0).oldHolder.itemView, changer, getRemoveDuration());
            } else {
                changer.run();
            }
        }
        if (additionsPending) {
            ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<>(pendingAdditions);
            additionsList.add(additions);
            pendingAdditions.clear();
            Runnable adder = new PendingAdditionsRunnable(this, additions);
            if (removalsPending || movesPending || changesPending) {
                // Example with the default durations (remove 120, move 250, change 250): removals
                // plus moves give 120 + 250 = 370; removals alone give 120; moves and changes
                // without removals give 250.
                long removeDuration = removalsPending ? getRemoveDuration() : 0;
                long moveDuration = movesPending ? getMoveDuration() : 0;
                long changeDuration = changesPending ? getChangeDuration() : 0;
                long totalDelay = removeDuration + Math.max(moveDuration, changeDuration);
                // Posted on the first added view, which must still be attached for the runnable to
                // run.
                ViewCompat.postOnAnimationDelayed(additions.get(0).itemView, adder, totalDelay);
            } else {
                adder.run();
            }
        }
    }

    /** Runs one batch of moves; the batch list leaves movesList once started. */
    public void startPendingMoves(ArrayList moves) {
        // The list has a raw type and each element is cast, so a list holding anything other than
        // MoveInfo throws here.
        for (Object o : moves) {
            MoveInfo info = (MoveInfo) o;
            animateMoveImpl(info.holder, info.fromX, info.fromY, info.toX, info.toY);
        }
        // Emptied and removed so isRunning stops counting this batch. The holders are now tracked
        // in movingHolders by animateMoveImpl.
        moves.clear();
        movesList.remove(moves);
    }

    public void startPendingChanges(ArrayList changes) {
        for (Object o : changes) {
            animateChangeImpl((ChangeInfo) o);
        }
        changes.clear();
        changesList.remove(changes);
    }

    public void startPendingAdditions(ArrayList additions) {
        for (Object o : additions) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) o;
            // Tracked before animateAddImpl starts, so the listener's onAnimationEnd can remove
            // the holder again.
            addingHolders.add(holder);
            animateAddImpl(holder);
        }
        additions.clear();
        additionsList.remove(additions);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Any animation the holder is still in is ended first, so it joins the queue from a
        // settled state.
        endAnimation(holder);
        setupRemoveState(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        setupAddState(holder);
        // Returning true tells RecyclerView to call runPendingAnimations later.
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adds any translation still on the view, so a move that interrupts another one starts
        // where the view actually is. Example: fromY 100 with translationY -20 counts as 80.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        // Runs after the translation is read, because ending a pending move resets the translation
        // to 0.
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // No distance to cover: the move is reported finished now and false is returned, so
        // RecyclerView does not wait for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            // The view is shifted back to its old place, and animateMoveImpl later animates the
            // translation to 0. Example: moving from y 80 to 200 gives deltaY 120 and translationY
            // -120.
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    public void animateMoveImpl(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // Only the axes that change get a target. Both targets go to the view's one shared
        // animator, which is started below.
        if (deltaX != 0) {
            ViewCompat.animate(view).translationX(0);
        }
        if (deltaY != 0) {
            ViewCompat.animate(view).translationY(0);
        }
        movingHolders.add(holder);
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.setDuration(getMoveDuration())
                .setListener(new MoveAnimatorListener(this, holder, deltaX, deltaY, animation))
                .start();
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            // Same holder: run it as a move, as DefaultItemAnimator does.
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // The old view's translation and alpha are saved because endAnimation may reset them, and
        // they are put back right after.
        float prevTranslationX = oldHolder.itemView.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        float prevAlpha = oldHolder.itemView.getAlpha();
        endAnimation(oldHolder);
        // The delta leaves out the old view's current offset. Example: from y 0 to 100 with
        // translationY 30 gives deltaY 70.
        int deltaX = (int) (toX - fromX - prevTranslationX);
        int deltaY = (int) (toY - fromY - prevTranslationY);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        // newHolder may be null; the change then only moves and fades the old view.
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view starts at the old place, offset by -delta and fully transparent, and
            // animateChangeImpl slides it to 0 while fading it in.
            newHolder.itemView.setTranslationX(-deltaX);
            newHolder.itemView.setTranslationY(-deltaY);
            newHolder.itemView.setAlpha(0);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    public void animateChangeImpl(ChangeInfo changeInfo) {
        RecyclerView.ViewHolder holder = changeInfo.oldHolder;
        View view = holder == null ? null : holder.itemView;
        RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
        View newView = newHolder != null ? newHolder.itemView : null;
        if (view != null) {
            changingHolders.add(changeInfo.oldHolder);
            ViewPropertyAnimatorCompat oldViewAnim = ViewCompat.animate(view).setDuration(getChangeDuration());
            // The old view moves the whole distance, from to to, while it fades to alpha 0.
            oldViewAnim.translationX(changeInfo.toX - changeInfo.fromX);
            oldViewAnim.translationY(changeInfo.toY - changeInfo.fromY);
            oldViewAnim.alpha(0).setListener(new ChangeOldViewListener(this, changeInfo, oldViewAnim)).start();
        }
        if (newView != null) {
            changingHolders.add(changeInfo.newHolder);
            ViewPropertyAnimatorCompat newViewAnimation = ViewCompat.animate(newView);
            newViewAnimation.translationX(0).translationY(0).setDuration(getChangeDuration())
                    .alpha(1).setListener(new ChangeNewViewListener(this, changeInfo, newViewAnimation, newView)).start();
        }
    }

    /**
     * Walks backward so that removing entries skips none. An info is removed only when both of its
     * sides are finished.
     */
    private void endChangeAnimation(List<ChangeInfo> infoList, RecyclerView.ViewHolder item) {
        for (int i = infoList.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = infoList.get(i);
            if (endChangeAnimationIfNecessary(changeInfo, item)) {
                if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                    infoList.remove(changeInfo);
                }
            }
        }
    }

    private void endChangeAnimationIfNecessary(ChangeInfo changeInfo) {
        if (changeInfo.oldHolder != null) {
            endChangeAnimationIfNecessary(changeInfo, changeInfo.oldHolder);
        }
        if (changeInfo.newHolder != null) {
            endChangeAnimationIfNecessary(changeInfo, changeInfo.newHolder);
        }
    }

    /**
     * Returns false when item is neither side. The new side is checked first, and oldItem tells
     * dispatchChangeFinished which side ended.
     */
    private boolean endChangeAnimationIfNecessary(ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
        boolean oldItem = false;
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder == item) {
            changeInfo.oldHolder = null;
            oldItem = true;
        } else {
            return false;
        }
        // The view snaps to its end values: fully opaque and not translated.
        item.itemView.setAlpha(1);
        item.itemView.setTranslationX(0);
        item.itemView.setTranslationY(0);
        dispatchChangeFinished(item, oldItem);
        return true;
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        View view = item.itemView;
        // Stops whatever property animation the view is running before the lists are searched.
        ViewCompat.animate(view).cancel();
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo moveInfo = pendingMoves.get(i);
            if (moveInfo.holder == item) {
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchMoveFinished(item);
                pendingMoves.remove(i);
            }
        }
        endChangeAnimation(pendingChanges, item);
        // remove returns true only when the holder was queued, so it is reported finished once.
        if (pendingRemovals.remove(item)) {
            clearViewState(item.itemView);
            dispatchRemoveFinished(item);
        }
        if (pendingAdditions.remove(item)) {
            clearViewState(item.itemView);
            dispatchAddFinished(item);
        }

        // Delayed batches are searched too, and empty ones are dropped so isRunning stops counting
        // them.
        for (int i = changesList.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changesList.get(i);
            endChangeAnimation(changes, item);
            if (changes.isEmpty()) {
                changesList.remove(i);
            }
        }
        for (int i = movesList.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = movesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                if (moveInfo.holder == item) {
                    view.setTranslationY(0);
                    view.setTranslationX(0);
                    dispatchMoveFinished(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        movesList.remove(i);
                    }
                    // Only the first match in each batch is ended.
                    break;
                }
            }
        }
        for (int i = additionsList.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionsList.get(i);
            // remove returns true only when the holder was in this batch.
            if (additions.remove(item)) {
                clearViewState(item.itemView);
                dispatchAddFinished(item);
                if (additions.isEmpty()) {
                    additionsList.remove(i);
                }
            }
        }
        // Untracked from the running lists; its animation was already cancelled at the top.
        removingHolders.remove(item);
        addingHolders.remove(item);
        changingHolders.remove(item);
        movingHolders.remove(item);
        // Reports that everything is finished when this holder was the last one with work.
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        // True while anything is queued, waiting in a posted batch or running.
        return (!pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !movingHolders.isEmpty() || !removingHolders.isEmpty()
                || !addingHolders.isEmpty() || !changingHolders.isEmpty() || !movesList.isEmpty()
                || !additionsList.isEmpty() || !changesList.isEmpty());
    }

    /** Tells the RecyclerView all animations are over once nothing runs any more. */
    public static void checkAnimationsFinished(BaseItemAnimator animator) {
        animator.dispatchFinishedWhenDone();
    }

    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Ends the queued work first, with its finished callbacks. Only when something is still
        // delayed or running does it go on to the batches and the running holders.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo item = pendingMoves.get(i);
            View view = item.holder.itemView;
            view.setTranslationY(0);
            view.setTranslationX(0);
            dispatchMoveFinished(item.holder);
            pendingMoves.remove(i);
        }
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingRemovals.get(i);
            // Removals that never started are reported finished with their views left as they are.
            dispatchRemoveFinished(item);
            pendingRemovals.remove(i);
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingAdditions.get(i);
            clearViewState(item.itemView);
            dispatchAddFinished(item);
            pendingAdditions.remove(i);
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            endChangeAnimationIfNecessary(pendingChanges.get(i));
        }
        pendingChanges.clear();
        // When nothing was delayed or running, the method stops here.
        if (!isRunning()) {
            return;
        }
        for (int i = movesList.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = movesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                View view = moveInfo.holder.itemView;
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchMoveFinished(moveInfo.holder);
                moves.remove(j);
                if (moves.isEmpty()) {
                    movesList.remove(moves);
                }
            }
        }
        for (int i = additionsList.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> additions = additionsList.get(i);
            for (int j = additions.size() - 1; j >= 0; j--) {
                RecyclerView.ViewHolder item = additions.get(j);
                // Added views are made fully opaque before they are reported finished.
                item.itemView.setAlpha(1);
                dispatchAddFinished(item);
                // The bounds check keeps remove from throwing if the list shrank during
                // dispatchAddFinished.
                if (j < additions.size()) {
                    additions.remove(j);
                }
                if (additions.isEmpty()) {
                    additionsList.remove(additions);
                }
            }
        }
        for (int i = changesList.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changesList.get(i);
            for (int j = changes.size() - 1; j >= 0; j--) {
                endChangeAnimationIfNecessary(changes.get(j));
                if (changes.isEmpty()) {
                    changesList.remove(changes);
                }
            }
        }
        // Stops the animations already running on the tracked holders' views.
        cancelAll(removingHolders);
        cancelAll(movingHolders);
        cancelAll(addingHolders);
        cancelAll(changingHolders);
        // Reported once every list above has been dealt with.
        dispatchAnimationsFinished();
    }

    void cancelAll(List<RecyclerView.ViewHolder> viewHolders) {
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            ViewCompat.animate(viewHolders.get(i).itemView).cancel();
        }
    }

    /** Listener with empty callbacks; the subclasses override what they need. */
    public static class BaseAnimatorListener implements ViewPropertyAnimatorListener {

        /**
         * The argument is ignored; subclasses pass null.
         */
        public BaseAnimatorListener(Object unused) {
        }

        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }

    /** Ends one holder's add animation: clears its view state and reports it. */
    public class AddAnimatorListener extends BaseAnimatorListener {
        final RecyclerView.ViewHolder holder;

        public AddAnimatorListener(RecyclerView.ViewHolder holder) {
            super(null);
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            // Reported when the animation actually begins, which can be after a start delay.
            dispatchAddStarting(holder);
        }

        @Override
        public void onAnimationCancel(View view) {
            clearViewState(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            // Clears the view, reports the add, and removes the holder from addingHolders before
            // checking whether everything has finished, so isRunning no longer counts it.
            clearViewState(view);
            dispatchAddFinished(holder);
            addingHolders.remove(holder);
            dispatchFinishedWhenDone();
        }
    }

    /** Ends one holder's remove animation: clears its view state and reports it. */
    public class RemoveAnimatorListener extends BaseAnimatorListener {
        final RecyclerView.ViewHolder holder;

        public RemoveAnimatorListener(RecyclerView.ViewHolder holder) {
            super(null);
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(holder);
        }

        @Override
        public void onAnimationCancel(View view) {
            clearViewState(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            // Same order as for adds: clear the view, report, untrack, then check whether
            // everything has finished.
            clearViewState(view);
            dispatchRemoveFinished(holder);
            removingHolders.remove(holder);
            dispatchFinishedWhenDone();
        }
    }
}
