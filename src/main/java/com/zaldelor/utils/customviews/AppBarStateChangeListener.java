package com.zaldelor.utils.customviews;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Tracks whether the AppBarLayout is expanded, collapsed or in between, and reports changes of that state.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so the first in-between offset fires no callback. The first offset of 0 or
     * of the full range does fire one.
     */
    public State currentState = State.IDLE;
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 is tested first, so a total scroll range of 0 gives EXPANDED. With range 300,
        // offset -300 is COLLAPSED and -150 is IDLE. Callbacks fire only when the state changes.
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, verticalOffset);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE, verticalOffset);
            }
            currentState = State.IDLE;
        }
    }

    /**
     * Called when the AppBarLayout state changes, with the new state and the current vertical offset.
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int offset);
}
