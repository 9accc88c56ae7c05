package app.recycler.animation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import g.i.i.o_2;
import g.i.i.u;

/**
 * Added items grow down from their top edge; removed items shrink back toward it.
 */
public class VerticalScaleItemAnimator extends BaseItemAnimator {
    @Override
    public void animateAddImpl(RecyclerView.b0 holder) {
        u animation = o_2.a(holder.itemView);
        // Each lookup of the view may return null, and then that step is skipped.
        View view = animation.a.get();
        if (view != null) {
            view.animate().scaleX(1.0f);
        }
        View view2 = animation.a.get();
        if (view2 != null) {
            view2.animate().scaleY(1.0f);
        }
        animation.c(getAddDuration());
        animation.d(this.interpolator);
        BaseItemAnimator.AddAnimatorListener addAnimatorListener = new BaseItemAnimator.AddAnimatorListener(holder);
        View view3 = animation.a.get();
        if (view3 != null) {
            animation.f(view3, addAnimatorListener);
        }
        animation.g(getAddDelay(holder));
        animation.i();
    }

    @Override
    public void animateRemoveImpl(RecyclerView.b0 holder) {
        u animation = o_2.a(holder.itemView);
        View view = animation.a.get();
        if (view != null) {
            view.animate().scaleX(0.0f);
        }
        View view2 = animation.a.get();
        if (view2 != null) {
            view2.animate().scaleY(0.0f);
        }
        animation.c(getRemoveDuration());
        animation.d(this.interpolator);
        BaseItemAnimator.RemoveAnimatorListener removeAnimatorListener = new BaseItemAnimator.RemoveAnimatorListener(holder);
        View view3 = animation.a.get();
        if (view3 != null) {
            animation.f(view3, removeAnimatorListener);
        }
        animation.g(getRemoveDelay(holder));
        animation.i();
    }

    @Override
    public void setupAddState(RecyclerView.b0 holder) {
        // Top pivot so the later scale to 1 grows downward from the item's top edge; scaleY 0 is
        // the starting point.
        holder.itemView.setPivotY(0.0f);
        o_2.h0(holder.itemView, 0.0f);
        holder.itemView.setScaleY(0.0f);
    }

    @Override
    public void setupRemoveState(RecyclerView.b0 holder) {
        // Same top pivot for removal, so the item collapses upward.
        holder.itemView.setPivotY(0.0f);
    }
}
