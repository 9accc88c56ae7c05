package app.recycler.animation;

import android.view.View;

import g.i.i.o_2;
import g.i.i.u;

/**
 * Listener for the outgoing view of a change; true in the dispatch calls marks the old holder.
 */
public class ChangeOldViewListener extends BaseItemAnimator.BaseAnimatorListener {

    public final BaseItemAnimator.ChangeInfo changeInfo;

    public final u animation;

    public final BaseItemAnimator animator;

    public ChangeOldViewListener(BaseItemAnimator baseItemAnimator, BaseItemAnimator.ChangeInfo changeInfo, u animation) {
        super(null);
        this.animator = baseItemAnimator;
        this.changeInfo = changeInfo;
        this.animation = animation;
    }

    @Override
    public void b(View view) {
        this.animation.e(null);
        o_2.W(view, 1.0f);
        // Translation goes back to zero so a reused view does not keep the offset it animated to.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        this.animator.dispatchChangeFinished(this.changeInfo.oldHolder, true);
        this.animator.changingHolders.remove(this.changeInfo.oldHolder);
        BaseItemAnimator.checkAnimationsFinished(this.animator);
    }

    @Override
    public void c(View view) {
        this.animator.dispatchChangeStarting(this.changeInfo.oldHolder, true);
    }
}
