package com.zaldelor.utils.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose touch scrolling can be turned off through scrollingEnabled or
 * setEnableScrolling.
 */
public class CustomNestedScrollView extends NestedScrollView {

    public boolean scrollingEnabled = true;

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, super is skipped and false returned here and in onTouchEvent, so the view
        // neither intercepts its children's touches nor scrolls by drag; scroll calls made from
        // code are not blocked.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility") @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.scrollingEnabled = enableScrolling;
    }
}
