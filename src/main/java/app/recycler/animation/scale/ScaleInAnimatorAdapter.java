/*
 * Adapter wrapper whose animators scale each item view from a chosen factor up to full size on
 * both axes.
 */
package app.recycler.animation.scale;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScaleInAnimatorAdapter extends AnimationAdapter {

    public final float from;

    public ScaleInAnimatorAdapter(RecyclerView.Adapter adapter, float from) {
        super(adapter);
        this.from = from;
    }

    @Override
    public Animator[] getAnimators(View view) {
        // Two animators, scaleX and scaleY, each running from the given factor to 1.0: with 0.5
        // the item grows from half size, and with 0 it grows from nothing.
        return new ObjectAnimator[]{ObjectAnimator.ofFloat(view, "scaleX", new float[]{this.from, 1.0f}), ObjectAnimator.ofFloat(view, "scaleY", new float[]{this.from, 1.0f})};
    }
}
