/*
 * Finishes the slide-in started by SlidingFilterPanel.show(). When the animation ends, it pins the
 * panel's list at its on-screen position and marks the panel visible. Start and repeat events are
 * ignored.
 */
package app.search.listeners;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import app.util.AppUtils;

public class ShowAnimationListener implements Animation.AnimationListener {
    public final SlidingFilterPanel panel;

    public ShowAnimationListener(SlidingFilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Replaces the hidden-state params, which carry the negative right margin set by the
        // constructor or by hide(). The new params keep the same width and top margin but use a
        // zero right margin, so the list sits flush with the parent's right edge once the
        // animation stops.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dipToPxInt(panel.panelWidth, panel.activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, AppUtils.dipToPxInt(panel.topMargin, panel.activity), 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        panel.listPanel.setLayoutParams(params);

        // In the code shown, visible becomes true only here, after the slide-in has finished, not
        // when show() begins.
        panel.visible = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
