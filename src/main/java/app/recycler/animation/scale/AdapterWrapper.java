/*
 * Supplies AnimationAdapter with one alpha animator, so each view that passes its first-bind check
 * fades from the given opacity up to fully opaque.
 */
package app.recycler.animation.scale;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades each newly bound item in from transparent to opaque.
 */
public class AdapterWrapper extends AnimationAdapter {

    /**
     * The starting alpha; the one-argument constructor passes 0, so items start invisible.
     */
    public final float from;

    public AdapterWrapper(RecyclerView.Adapter adapter) {
        this(adapter, 0.0f);
    }

    public AdapterWrapper(RecyclerView.Adapter adapter, float from) {
        super(adapter);
        this.from = from;
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", from, 1.0f)};
    }
}
