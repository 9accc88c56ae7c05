package com.zaldelor.utils.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The marker and connecting line drawn beside a timeline row. Which lines show depends on the row's
 * line type: the first row has no line above its marker, the last none below, and a lone row
 * none at all.
 */
public class TimelineView extends View {

    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineType = NORMAL;
    private Drawable marker;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.GRAY);
    }

    /**
     * The line type of the row at position in a list of totalSize rows: ONLYONE for a single row,
     * START for the first, END for the last and NORMAL between.
     */
    public static int getViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return START;
        } else if (position == totalSize - 1) {
            return END;
        } else {
            return NORMAL;
        }
    }

    public static int calculateType(int position, int totalSize) {
        return getViewType(position, totalSize);
    }

    /** Sets which lines show; the type comes from getViewType. */
    public void initLine(int viewType) {
        lineType = viewType;
        invalidate();
    }

    /** The same as initLine, under the name the timeline adapters call. */
    public void setPosition(int viewType) {
        initLine(viewType);
    }

    /** Draws marker in place of the plain circle. */
    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setMarkerColor(int color) {
        markerPaint.setColor(color);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        if (lineType == NORMAL || lineType == END) {
            canvas.drawLine(cx, 0, cx, cy - radius, linePaint);
        }
        if (lineType == NORMAL || lineType == START) {
            canvas.drawLine(cx, cy + radius, cx, getHeight(), linePaint);
        }
        if (marker != null) {
            marker.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
            marker.draw(canvas);
        } else {
            canvas.drawCircle(cx, cy, radius, markerPaint);
        }
    }
}
