/*
 * Hides a BottomNavigationView while content scrolls one way and brings it back the other way,
 * driven by CoordinatorLayout nested-scroll callbacks. Only vertical scrolls are accepted, then
 * each pre-scroll step passes its dy to animateVisibility.
 */
package com.zaldelor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    public BottomNavigationBehavior() {
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isFrameLayout(View target) {
        return target instanceof FrameLayout;
    }

    public boolean isSettling(int type) {
        // 2 is ViewCompat.SCROLL_AXIS_VERTICAL
        return type == 2;
    }

    /**
     * Positive direction slides the view down by its full height, off the bottom; zero or negative
     * returns it to 0. With a 150px bar, dy 12 gives translationY 150 and dy -3 gives 0.
     */
    public void animateVisibility(BottomNavigationView bottomNavigationView, int direction) {
        if (direction <= 0) {
            bottomNavigationView.animate().translationY(0);
        } else {
            bottomNavigationView.animate().translationY(bottomNavigationView.getHeight());
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dx, int dy, int[] consumed) {
        // consumed is left untouched, so the scrolling view still receives the whole dy.
        animateVisibility(child, dy);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        return isFrameLayout(dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int nestedScrollAxes) {
        // Exact equality, so a scroll that reports both axes at once is refused.
        return isSettling(nestedScrollAxes);
    }
}
