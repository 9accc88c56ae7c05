/*
 * Replaces a placeholder view with a panel that lists ActivitySubType entries and slides in from,
 * and back out to, the right edge. The constructor inflates the layout, parks the panel off screen
 * with a negative right margin equal to its width, and hides the whole root. show makes the root
 * visible, zeroes the margin and animates the panel in from the right; FilterSlideListener then
 * sets the final layout and isShowing. hide animates the panel out and, when that ends, restores
 * the off-screen margin, hides the root and clears isShowing. The listener passed to show is kept
 * in a public field, and SubTypeAdapter is given this panel.
 */
package app.location.tracking;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.business.list.SubTypeAdapter;
import app.util.AppUtils;

import com.zaldelor.R;
import com.zaldelor.enumeration.ActivitySubType;

import java.util.List;

public class FilterPanel {

    public final Activity activity;

    public RelativeLayout rootView;

    public RelativeLayout panel;

    /**
     * Panel width and slide distance in dp. The same value sets the width, the negative margin and
     * the animation offset, so the slide always covers exactly the panel. On a density of 2.0,
     * applyDimension turns 250 dp into a 500 px offset.
     */
    public int slideDistance = 250;

    public FilterSelectionListener listener;

    /**
     * Changes only when an animation ends: it is set true at the end of the slide-in and false at
     * the end of the slide-out.
     */
    public boolean isShowing;

    /**
     * Top margin in dp, used in both the hidden and the shown layout.
     */
    public int topMargin = 50;

    public interface FilterSelectionListener {
        void onSubTypeSelected(ActivitySubType activitySubType);
    }

    public FilterPanel(Activity activity, View view, List<ActivitySubType> list) {
        this.activity = activity;
        // The view must already be attached to a ViewGroup. Its index is saved before removal so
        // the inflated layout can take the same slot.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        int indexOfChild = viewGroup.indexOfChild(view);
        viewGroup.removeView(view);
        // Inflating with attachToRoot false gives the view the parent's layout params without
        // adding it; it is added at the saved index below.
        View inflate = activity.getLayoutInflater().inflate(R.layout.sliding_filter_layout, viewGroup, false);
        CardView cardView = (CardView) inflate.findViewById(R.id.layout_background);
        cardView.setVisibility(View.GONE);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.layout_reset_filter);
        this.panel = (RelativeLayout) inflate.findViewById(R.id.layout_module_filter);
        TextView textView = (TextView) inflate.findViewById(R.id.filter_title);
        textView.setText("Select Job Type");
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.filter_list_view);
        // A width equal to slideDistance lets the negative margin push the whole panel out of
        // view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtils.dipToPxInt(this.slideDistance, activity), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // the panel starts pushed off the right edge
        layoutParams.setMargins(0, AppUtils.dipToPxInt(this.topMargin, activity), AppUtils.dipToPxInt(-this.slideDistance, activity), 0);
        this.panel.setLayoutParams(layoutParams);
        // The root and the background card both start GONE. show later makes only the root
        // visible, so the card stays GONE.
        inflate.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        viewGroup.addView(inflate, indexOfChild);
        this.rootView = (RelativeLayout) inflate;
        // Tapping the reset area runs the same slide-out as a programmatic hide.
        relativeLayout.setOnClickListener(v -> hide());
        // The adapter is built once, with the full list and this panel.
        SubTypeAdapter subTypeAdapter = new SubTypeAdapter(list, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(subTypeAdapter);
    }

    public void hide() {
        AppUtils.hideKeyboardIfShown(this.activity);
        // Slides from the current position to slideDistance px to the right over 300 ms,
        // decelerating. The translation is not kept after the animation, so the panel stays off
        // screen only because onAnimationEnd restores the negative margin.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.slideDistance, this.activity.getResources().getDisplayMetrics()), 0.0f, 0.0f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new DecelerateInterpolator(3.0f));
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Rebuilds the hidden layout from fresh params: right-aligned, with the top margin
                // and the negative right margin. It then hides the root and clears isShowing.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtils.dipToPxInt(FilterPanel.this.slideDistance, FilterPanel.this.activity), RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(0, AppUtils.dipToPxInt(FilterPanel.this.topMargin, FilterPanel.this.activity), AppUtils.dipToPxInt(-FilterPanel.this.slideDistance, FilterPanel.this.activity), 0);
                FilterPanel.this.panel.setLayoutParams(layoutParams);
                FilterPanel.this.rootView.setVisibility(View.GONE);
                FilterPanel.this.isShowing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        this.panel.startAnimation(translateAnimation);
    }

    public void show(FilterSelectionListener selectionListener) {
        this.listener = selectionListener;
        this.rootView.setVisibility(View.VISIBLE);
        // The margin must be zero before the animation starts, because TranslateAnimation offsets
        // from the layout position. Starting at +slideDistance px, the panel appears to enter from
        // the right edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.panel.getLayoutParams();
        layoutParams.rightMargin = 0;
        this.panel.setLayoutParams(layoutParams);
        TranslateAnimation translateAnimation = new TranslateAnimation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.slideDistance, this.activity.getResources().getDisplayMetrics()), 0.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new DecelerateInterpolator(3.0f));
        // FilterSlideListener sets the shown layout and isShowing when this slide-in ends.
        translateAnimation.setAnimationListener(new FilterSlideListener(this));
        this.panel.startAnimation(translateAnimation);
    }
}
