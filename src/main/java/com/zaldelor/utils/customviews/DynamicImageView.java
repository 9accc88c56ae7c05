package com.zaldelor.utils.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DynamicImageView extends AppCompatImageView {

    public boolean dimensionsApplied = false;

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final Drawable d = getDrawable();

        if (d == null) {
            return;
        }

        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the drawable's aspect ratio at the given width, rounded up: width 1080
        // with a 400×300 drawable gives 810.
        final int height = (int) Math.ceil((float) parentWidth * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
        setMeasuredDimension(parentWidth, height);

        // The aspect-based size is applied on every pass, but the layout is requested again only
        // once per instance, so the pass that request causes does not ask for another.
        if (dimensionsApplied) {
            return;
        }
        dimensionsApplied = true;

        requestLayout();
    }
}
