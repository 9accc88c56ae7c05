/*
 * Listener for the outgoing view of a change animation in BaseItemAnimator. It mirrors
 * ChangeNewViewListener, but for oldHolder and with the flag true. On end it resets the view
 * handed to the callback, not a stored one, then reports the change finished, removes oldHolder
 * from changingHolders and runs the completion check.
 */
package app.recycler.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class ChangeOldViewListener extends BaseItemAnimator.BaseAnimatorListener {

    public final BaseItemAnimator.ChangeInfo changeInfo;

    public final ViewPropertyAnimatorCompat animation;

    public final BaseItemAnimator animator;

    public ChangeOldViewListener(BaseItemAnimator baseItemAnimator, BaseItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimatorCompat animation) {
        super(null);
        this.animator = baseItemAnimator;
        this.changeInfo = changeInfo;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(View view) {
        this.animation.setListener(null);
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        this.animator.dispatchChangeFinished(this.changeInfo.oldHolder, true);
        this.animator.changingHolders.remove(this.changeInfo.oldHolder);
        BaseItemAnimator.checkAnimationsFinished(this.animator);
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.dispatchChangeStarting(this.changeInfo.oldHolder, true);
    }
}
