/*
 * Item animator that slides added items up into place from one item height below while they fade
 * in, and slides removed items down by their height while they fade out. setupAddState sets the
 * start pose that animateAddImpl animates away from. Both animations use the interpolator given to
 * the constructor and the animator's durations and per-holder delays, and BaseItemAnimator's
 * listeners finish each one.
 */
package app.recycler.animation;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class SlideItemAnimator extends BaseItemAnimator {

    public SlideItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        // The targets are absolute: the item ends at zero offset and fully opaque, whatever pose
        // it starts from.
        animation.translationY(0.0f);
        animation.alpha(1.0f);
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
        // The item ends one own height lower and invisible; the height is read when the animation
        // is built.
        animation.translationY(holder.itemView.getHeight());
        animation.alpha(0.0f);
        animation.setDuration(getRemoveDuration());
        animation.setInterpolator(this.interpolator);
        BaseItemAnimator.RemoveAnimatorListener removeAnimatorListener = new BaseItemAnimator.RemoveAnimatorListener(holder);
        animation.setListener(removeAnimatorListener);
        animation.setStartDelay(getRemoveDelay(holder));
        animation.start();
    }

    @Override
    public void setupAddState(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // The offset is the view's own height, so a view not yet measured (height 0) only fades
        // in.
        view.setTranslationY(view.getHeight());
        holder.itemView.setAlpha(0.0f);
    }
}
