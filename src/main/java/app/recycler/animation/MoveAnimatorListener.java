package app.recycler.animation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import g.i.i.o_2;
import g.i.i.u;

/**
 * Listener for one holder's move animation, keeping movingHolders and the move dispatch callbacks
 * in step with it.
 */
public class MoveAnimatorListener extends BaseItemAnimator.BaseAnimatorListener {

    public final int deltaX;

    public final int deltaY;

    public final RecyclerView.b0 holder;

    public final u animation;

    public final BaseItemAnimator animator;

    public MoveAnimatorListener(BaseItemAnimator baseItemAnimator, RecyclerView.b0 holder, int deltaX, int deltaY, u animation) {
        super(null);
        this.animator = baseItemAnimator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animation = animation;
    }

    @Override
    public void b(View view) {
        this.animation.e(null);
        this.animator.dispatchMoveFinished(this.holder);
        // The holder leaves movingHolders before checkAnimationsFinished, so that check no longer
        // counts this move.
        this.animator.movingHolders.remove(this.holder);
        BaseItemAnimator.checkAnimationsFinished(this.animator);
    }

    @Override
    public void c(View view) {
        this.animator.dispatchMoveStarting(this.holder);
    }

    @Override
    public void a(View view) {
        // Only an axis with a nonzero delta gets 0.0f, so an axis that never moved is left
        // untouched.
        if (this.deltaX != 0) {
            o_2.k0(view, 0.0f);
        }
        if (this.deltaY != 0) {
            o_2.l0(view, 0.0f);
        }
    }
}
