/*
 * Listener for one move animation in BaseItemAnimator. Start reports the move starting. End
 * detaches the listener, reports the move finished, removes the holder from movingHolders and runs
 * the animator's completion check.
 */
package app.recycler.animation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class MoveAnimatorListener extends BaseItemAnimator.BaseAnimatorListener {

    /**
     * The move offsets; they are read only on cancel, to tell which translation axes were
     * animated.
     */
    public final int deltaX;

    public final int deltaY;

    public final RecyclerView.ViewHolder holder;

    public final ViewPropertyAnimatorCompat animation;

    public final BaseItemAnimator animator;

    public MoveAnimatorListener(BaseItemAnimator baseItemAnimator, RecyclerView.ViewHolder holder, int deltaX, int deltaY, ViewPropertyAnimatorCompat animation) {
        super(null);
        this.animator = baseItemAnimator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(View view) {
        this.animation.setListener(null);
        this.animator.dispatchMoveFinished(this.holder);
        this.animator.movingHolders.remove(this.holder);
        BaseItemAnimator.checkAnimationsFinished(this.animator);
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.dispatchMoveStarting(this.holder);
    }

    @Override
    public void onAnimationCancel(View view) {
        // On cancel only the axes that moved are zeroed, so an axis with no offset keeps its
        // translation; onAnimationEnd does no reset itself.
        if (this.deltaX != 0) {
            view.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            view.setTranslationY(0.0f);
        }
    }
}
