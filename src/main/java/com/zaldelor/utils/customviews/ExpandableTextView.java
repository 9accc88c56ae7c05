package com.zaldelor.utils.customviews;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.location.tracking.CollapseListener;
import app.location.tracking.ExpandListener;

/**
 * A TextView that shows its first collapsedMaxLines lines (the maxLines it is given, from the layout
 * or setMaxLines) and expands to all its text with a height animation. While an animation runs,
 * expand, collapse and toggle do nothing.
 */
public class ExpandableTextView extends AppCompatTextView {

    /** The line limit of the collapsed state. */
    public int collapsedMaxLines;
    public boolean expanded;
    public boolean animating;

    private long animationDuration = 750L;
    private TimeInterpolator expandInterpolator = new AccelerateDecelerateInterpolator();
    private TimeInterpolator collapseInterpolator = new AccelerateDecelerateInterpolator();
    private int collapsedHeight;

    private OnLayoutListener onLayoutListener;
    private OnTextLayoutListener onTextLayoutListener;
    private LayoutCheckListener layoutCheckListener;

    /** Told after each layout of the text, when lineCount is known. */
    public interface OnLayoutListener {
        void onLayout(TextView view);
    }

    public interface OnTextLayoutListener {
        void onTextLayout(TextView textView);
    }

    public interface LayoutCheckListener {
        void onLayoutChecked(TextView textView);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        collapsedMaxLines = getMaxLines();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        // The limit set while collapsed and idle becomes the collapsed limit.
        if (!expanded && !animating) {
            collapsedMaxLines = maxLines;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (onLayoutListener != null) {
            onLayoutListener.onLayout(this);
        }
        if (onTextLayoutListener != null) {
            onTextLayoutListener.onTextLayout(this);
        }
        if (layoutCheckListener != null) {
            layoutCheckListener.onLayoutChecked(this);
        }
    }

    public void setOnLayoutListener(OnLayoutListener listener) {
        this.onLayoutListener = listener;
    }

    public void setOnLayoutListener(OnTextLayoutListener listener) {
        this.onTextLayoutListener = listener;
    }

    public void setOnLayoutListener(LayoutCheckListener listener) {
        this.layoutCheckListener = listener;
    }

    /** Expands when collapsed, collapses when expanded; false while an animation runs. */
    public boolean toggle() {
        return expanded ? collapse() : expand();
    }

    /** Animates the height up to that of the full text. */
    public boolean expand() {
        if (expanded || animating || collapsedMaxLines < 0) {
            return false;
        }
        animating = true;
        // measure the collapsed height, then the full height without a line limit
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        collapsedHeight = getMeasuredHeight();
        super.setMaxLines(Integer.MAX_VALUE);
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int expandedHeight = getMeasuredHeight();

        ValueAnimator animator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
        animator.addUpdateListener(this::setAnimatedHeight);
        animator.addListener(new ExpandListener(this));
        animator.setInterpolator(expandInterpolator);
        animator.setDuration(animationDuration).start();
        return true;
    }

    /** Animates the height back down to collapsedMaxLines lines. */
    public boolean collapse() {
        if (!expanded || animating || collapsedMaxLines < 0) {
            return false;
        }
        animating = true;
        int expandedHeight = getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(expandedHeight, collapsedHeight);
        animator.addUpdateListener(this::setAnimatedHeight);
        animator.addListener(new CollapseListener(this));
        animator.setInterpolator(collapseInterpolator);
        animator.setDuration(animationDuration).start();
        return true;
    }

    private void setAnimatedHeight(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) animation.getAnimatedValue();
        setLayoutParams(layoutParams);
    }

    /** Collapsed text keeps still, so a link selected on finger-down stays under the finger. */
    @Override
    public boolean bringPointIntoView(int offset) {
        return expanded && super.bringPointIntoView(offset);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Whether the view is collapsed or, while an animation runs, collapsing. */
    public boolean getCollapsed() {
        return animating ? expanded : !expanded;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /** The interpolator of both the expand and the collapse animation. */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.expandInterpolator = interpolator;
        this.collapseInterpolator = interpolator;
    }

    public void setExpandInterpolator(TimeInterpolator expandInterpolator) {
        this.expandInterpolator = expandInterpolator;
    }

    public void setCollapseInterpolator(TimeInterpolator collapseInterpolator) {
        this.collapseInterpolator = collapseInterpolator;
    }
}
