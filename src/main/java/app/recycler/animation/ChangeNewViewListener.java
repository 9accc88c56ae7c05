/*
 * Listener for the incoming view of a change animation in BaseItemAnimator. On start it reports
 * the change starting for the new holder. On end it detaches itself, restores the view's alpha and
 * translation, reports the change finished, drops the holder from changingHolders, and asks the
 * animator to check whether all animations are done.
 */
package app.recycler.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class ChangeNewViewListener extends BaseItemAnimator.BaseAnimatorListener {

    public final View newView;

    public final BaseItemAnimator.ChangeInfo changeInfo;

    public final ViewPropertyAnimatorCompat animation;

    public final BaseItemAnimator animator;

    public ChangeNewViewListener(BaseItemAnimator baseItemAnimator, BaseItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimatorCompat animation, View view) {
        super(null);
        this.animator = baseItemAnimator;
        this.changeInfo = changeInfo;
        this.animation = animation;
        this.newView = view;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Detaching first keeps later animations on the same view from calling back into this
        // finished change.
        this.animation.setListener(null);
        this.newView.setAlpha(1.0f);
        this.newView.setTranslationX(0.0f);
        this.newView.setTranslationY(0.0f);
        // false marks the new holder of the change; ChangeOldViewListener passes true for the old
        // one.
        this.animator.dispatchChangeFinished(this.changeInfo.newHolder, false);
        this.animator.changingHolders.remove(this.changeInfo.newHolder);
        BaseItemAnimator.checkAnimationsFinished(this.animator);
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.dispatchChangeStarting(this.changeInfo.newHolder, false);
    }
}
