package app.recycler.animation;

import android.view.View;

import g.i.i.o_2;
import g.i.i.u;

/**
 * Listener for the incoming view of a change; it resets the stored newView rather than the
 * callback's view, and passes false for the new holder.
 */
public class ChangeNewViewListener extends BaseItemAnimator.BaseAnimatorListener {

    public final View newView;

    public final BaseItemAnimator.ChangeInfo changeInfo;

    public final u animation;

    public final BaseItemAnimator animator;

    public ChangeNewViewListener(BaseItemAnimator baseItemAnimator, BaseItemAnimator.ChangeInfo changeInfo, u animation, View view) {
        super(null);
        this.animator = baseItemAnimator;
        this.changeInfo = changeInfo;
        this.animation = animation;
        this.newView = view;
    }

    @Override
    public void b(View view) {
        this.animation.e(null);
        // Restores the new view when its animation ends so a reused view keeps no partial state.
        o_2.W(this.newView, 1.0f);
        this.newView.setTranslationX(0.0f);
        this.newView.setTranslationY(0.0f);
        this.animator.dispatchChangeFinished(this.changeInfo.newHolder, false);
        this.animator.changingHolders.remove(this.changeInfo.newHolder);
        BaseItemAnimator.checkAnimationsFinished(this.animator);
    }

    @Override
    public void c(View view) {
        this.animator.dispatchChangeStarting(this.changeInfo.newHolder, false);
    }
}
