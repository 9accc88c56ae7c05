package com.zaldelor.utils.customviews;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line TextView that shrinks its text size until the text fits its width, down to
 * minTextSize. The size it was given is the largest it uses.
 */
public class FontFitTextView extends AppCompatTextView {

    /** Tells whether text at a size fits the available space: negative means it fits. */
    public interface SizeCallback {
    }

    private final TextPaint testPaint = new TextPaint();
    private float maxTextSize;
    private float minTextSize;

    public FontFitTextView(Context context) {
        this(context, null);
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                context.getResources().getDisplayMetrics());
        setMaxLines(1);
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    /** The largest text size that lets text fit in width, between minTextSize and maxTextSize. */
    public float fitTextSize(String text, int width) {
        if (width <= 0 || text == null) {
            return maxTextSize;
        }
        testPaint.set(getPaint());
        float hi = maxTextSize;
        float lo = Math.min(minTextSize, maxTextSize);
        testPaint.setTextSize(hi);
        if (testPaint.measureText(text) <= width) {
            return hi;
        }
        // binary search down to half a pixel
        while (hi - lo > 0.5f) {
            float size = (hi + lo) / 2;
            testPaint.setTextSize(size);
            if (testPaint.measureText(text) > width) {
                hi = size;
            } else {
                lo = size;
            }
        }
        return lo;
    }

    private void refitText(String text, int textWidth) {
        int available = textWidth - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, fitTextSize(text, available));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        refitText(getText().toString(), parentWidth);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }

    /** Measures how wide text is at size in this view's paint. */
    public float measureAt(String text, float size) {
        Paint paint = new Paint(getPaint());
        paint.setTextSize(size);
        return paint.measureText(text);
    }

    /** The rectangle text takes at size, for a single line. */
    public RectF boundsAt(String text, float size, RectF out) {
        out.set(0, 0, measureAt(text, size), size);
        return out;
    }
}
