/*
 * Finishes FilterPanel.show: when the slide-in ends it installs the shown layout and marks the
 * panel as showing; start and repeat events are ignored.
 */
package app.location.tracking;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import app.util.AppUtils;

public class FilterSlideListener implements Animation.AnimationListener {

    public final FilterPanel filterPanel;

    public FilterSlideListener(FilterPanel filterPanel) {
        this.filterPanel = filterPanel;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Builds fresh params instead of editing the panel's current ones. They have width
        // slideDistance, the same top margin as the hidden layout, and a zero right margin, so the
        // panel rests fully on screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtils.dipToPxInt(this.filterPanel.slideDistance, this.filterPanel.activity), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, AppUtils.dipToPxInt(this.filterPanel.topMargin, this.filterPanel.activity), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.filterPanel.panel.setLayoutParams(layoutParams);
        this.filterPanel.isShowing = true;
    }
}
