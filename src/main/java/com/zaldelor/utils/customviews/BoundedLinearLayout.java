/*
 * Caps a LinearLayout's measured width and height at limits read from the BoundedView styleable
 * attributes, before the normal LinearLayout measure runs.
 */
package com.zaldelor.utils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zaldelor.R;

public class BoundedLinearLayout extends LinearLayout {

    public final int maxWidth;
    public final int maxHeight;

    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoundedView);
        maxWidth = a.getDimensionPixelSize(R.styleable.BoundedView_maxWidth, 0);
        maxHeight = a.getDimensionPixelSize(R.styleable.BoundedView_maxHeight, 0);
        // The TypedArray must be recycled once both values are read.
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int width = MeasureSpec.getSize(widthMeasureSpec);

        // Only shrinks: a limit of 0, the default, or one at least as large as the offered size
        // keeps the spec unchanged; the mode is kept, so 1080 AT_MOST with maxWidth 600 becomes
        // 600 AT_MOST.
        if (maxWidth > 0 && maxWidth < width) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }

        final int height = MeasureSpec.getSize(heightMeasureSpec);

        if (maxHeight > 0 && maxHeight < height) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
