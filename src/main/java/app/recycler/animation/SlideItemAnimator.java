package app.recycler.animation;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import g.i.i.o_2;
import g.i.i.u;

/**
 * New items start one item height down at alpha 0, and animateAddImpl passes 0 and 1 as end
 * values.
 */
public class SlideItemAnimator extends BaseItemAnimator {

    public SlideItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void animateAddImpl(RecyclerView.b0 holder) {
        u animation = o_2.a(holder.itemView);
        animation.k(0.0f);
        animation.a(1.0f);
        animation.c(getAddDuration());
        animation.d(this.interpolator);
        BaseItemAnimator.AddAnimatorListener addAnimatorListener = new BaseItemAnimator.AddAnimatorListener(holder);
        View view = animation.a.get();
        if (view != null) {
            animation.f(view, addAnimatorListener);
        }
        animation.g(getAddDelay(holder));
        animation.i();
    }

    @Override
    public void animateRemoveImpl(RecyclerView.b0 holder) {
        u animation = o_2.a(holder.itemView);
        // The removal offset is each item's own current height; a zero-height item gets no offset.
        animation.k(holder.itemView.getHeight());
        animation.a(0.0f);
        animation.c(getRemoveDuration());
        animation.d(this.interpolator);
        BaseItemAnimator.RemoveAnimatorListener removeAnimatorListener = new BaseItemAnimator.RemoveAnimatorListener(holder);
        View view = animation.a.get();
        if (view != null) {
            animation.f(view, removeAnimatorListener);
        }
        animation.g(getRemoveDelay(holder));
        animation.i();
    }

    @Override
    public void setupAddState(RecyclerView.b0 holder) {
        View view = holder.itemView;
        // Starts one item height away, e.g. a 120 px item starts at 120, with alpha 0.
        o_2.l0(view, view.getHeight());
        holder.itemView.setAlpha(0.0f);
    }
}
