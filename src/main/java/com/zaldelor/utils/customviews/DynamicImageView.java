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

        // The aspect-based size is applied once per instance. The flag is never reset here, so
        // later passes keep the size from super.onMeasure.
        if (dimensionsApplied) {
            return;
        }

        final Drawable d = getDrawable();

        if (d == null) {
            return;
        }

        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the drawable's aspect ratio at the given width, rounded up: width 1080
        // with a 400×300 drawable gives 810.
        final int height = (int) Math.ceil((float) parentWidth * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
        setMeasuredDimension(parentWidth, height);
        dimensionsApplied = true;

        requestLayout();
    }
}
