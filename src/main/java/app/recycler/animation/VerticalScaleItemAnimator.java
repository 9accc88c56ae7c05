/*
 * Item animator that grows added items from zero scale to full size and shrinks removed items to
 * zero, with the pivot on the top edge. setupAddState sets the collapsed start pose for
 * animateAddImpl, and setupRemoveState sets only the pivot before animateRemoveImpl.
 * BaseItemAnimator's add and remove listeners finish each animation.
 */
package app.recycler.animation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class VerticalScaleItemAnimator extends BaseItemAnimator {
    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        animation.scaleX(1.0f);
        animation.scaleY(1.0f);
        animation.setDuration(getAddDuration());
        animation.setInterpolator(this.interpolator);
        BaseItemAnimator.AddAnimatorListener addAnimatorListener = new BaseItemAnimator.AddAnimatorListener(holder);
        animation.setListener(addAnimatorListener);
        animation.setStartDelay(getAddDelay(holder));
        animation.start();
    }

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        // Removal shrinks both axes to zero; with the top pivot from setupRemoveState, the item
        // collapses toward its top edge.
        animation.scaleX(0.0f);
        animation.scaleY(0.0f);
        animation.setDuration(getRemoveDuration());
        animation.setInterpolator(this.interpolator);
        BaseItemAnimator.RemoveAnimatorListener removeAnimatorListener = new BaseItemAnimator.RemoveAnimatorListener(holder);
        animation.setListener(removeAnimatorListener);
        animation.setStartDelay(getRemoveDelay(holder));
        animation.start();
    }

    @Override
    public void setupAddState(RecyclerView.ViewHolder holder) {
        // Only pivotY is set, so the item grows downward from its top while pivotX keeps the
        // view's default.
        holder.itemView.setPivotY(0.0f);
        holder.itemView.setScaleX(0.0f);
        holder.itemView.setScaleY(0.0f);
    }

    @Override
    public void setupRemoveState(RecyclerView.ViewHolder holder) {
        holder.itemView.setPivotY(0.0f);
    }
}
