// A stand-in for the fenchtose Tooltip library's Tooltip (com.fenchtose:tooltip), which can't be had
// here. Only what the app uses: a Builder that anchors a content view beside an anchor view inside a
// root view, with padding, a triangular tip, auto-cancel and a dismiss listener; dismiss(animate).
// The tooltip fills the root; a tap outside the content dismisses it when it is cancelable. Every
// animation kind is shown as a fade.
package com.fenchtose.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builder.show() checks the anchor, root and content views, adds a Tooltip over the whole root and
 * posts the auto-cancel Runnable on the main looper. At layout the content is placed from the
 * anchor's window position relative to this view, pushed out by padding plus tip height on the
 * chosen side and centred on the other axis; with autoAdjust it is clamped to within padding of
 * the root's edges along that centred axis. The tip triangle is rebuilt there, its base on the
 * content's edge and its point on the anchor's centre line, and drawn after the children.
 * dismiss() fades only when animate() was called with a type other than NONE and the view is
 * attached; remove() runs once, guarded by dismissed, detaches the view, cancels the pending
 * auto-cancel, then calls the app's listener.
 */
@SuppressLint("ViewConstructor")
public class Tooltip extends ViewGroup {
    private static final String TAG = "Tooltip";

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private final View contentView;
    private final View anchorView;
    private final int position;
    private final int padding;
    private final boolean autoAdjust;
    private final Tip tip;
    private final TooltipAnimation animation;
    private final Listener builderListener;
    private final Listener listener;
    private final boolean debug;
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tipPath = new Path();
    private boolean dismissed;

    private Tooltip(Builder builder) {
        super(builder.context);
        contentView = builder.contentView;
        anchorView = builder.anchorView;
        position = builder.position;
        padding = builder.padding;
        autoAdjust = builder.autoAdjust;
        tip = builder.tip;
        animation = builder.animate ? builder.animation : null;
        builderListener = builder.builderListener;
        listener = builder.listener;
        debug = builder.debug;
        setWillNotDraw(false);
        if (tip != null) {
            tipPaint.setColor(tip.getColor());
        }
        LayoutParams params = contentView.getLayoutParams();
        addView(contentView, params != null ? params : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (builder.cancelable) {
            setOnClickListener(v -> dismiss(animation != null));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int[] anchor = new int[2];
        int[] self = new int[2];
        anchorView.getLocationInWindow(anchor);
        getLocationInWindow(self);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int tipHeight = tip != null ? tip.getHeight() : 0;
        int left = anchor[0] - self[0];
        int top = anchor[1] - self[1];
        switch (position) {
            case LEFT:
                left -= w + padding + tipHeight;
                top += (anchorView.getHeight() - h) / 2;
                break;
            case RIGHT:
                left += anchorView.getWidth() + padding + tipHeight;
                top += (anchorView.getHeight() - h) / 2;
                break;
            case BOTTOM:
                left += (anchorView.getWidth() - w) / 2;
                top += anchorView.getHeight() + padding + tipHeight;
                break;
            default: // TOP
                left += (anchorView.getWidth() - w) / 2;
                top -= h + padding + tipHeight;
                break;
        }
        int width = r - l;
        int height = b - t;
        if (autoAdjust) {
            // keep the content inside the root along the axis it is centred on
            if (position == TOP || position == BOTTOM) {
                left = Math.max(padding, Math.min(left, width - w - padding));
            } else {
                top = Math.max(padding, Math.min(top, height - h - padding));
            }
        }
        contentView.layout(left, top, left + w, top + h);
        tipPath.reset();
        if (tip != null) {
            int ax = anchor[0] - self[0] + anchorView.getWidth() / 2;
            int ay = anchor[1] - self[1] + anchorView.getHeight() / 2;
            int half = tip.getWidth() / 2;
            switch (position) {
                case LEFT:
                    triangle(left + w + tipHeight, ay, left + w, ay - half, left + w, ay + half);
                    break;
                case RIGHT:
                    triangle(left - tipHeight, ay, left, ay - half, left, ay + half);
                    break;
                case BOTTOM:
                    triangle(ax, top - tipHeight, ax - half, top, ax + half, top);
                    break;
                default:
                    triangle(ax, top + h + tipHeight, ax - half, top + h, ax + half, top + h);
                    break;
            }
        }
        if (debug) {
            Log.d(TAG, "content at " + left + "," + top + " size " + w + "x" + h);
        }
    }

    private void triangle(int px, int py, int x1, int y1, int x2, int y2) {
        tipPath.moveTo(px, py);
        tipPath.lineTo(x1, y1);
        tipPath.lineTo(x2, y2);
        tipPath.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (tip != null) {
            canvas.drawPath(tipPath, tipPaint);
        }
    }

    /** Removes the tooltip from its root, fading it out first when animate is true and it has an animation. */
    public void dismiss(boolean animate) {
        if (dismissed) {
            return;
        }
        if (animate && animation != null && animation.getType() != TooltipAnimation.NONE && getParent() != null) {
            animate().alpha(0f).setDuration(animation.getDuration()).withEndAction(this::remove);
        } else {
            remove();
        }
    }

    private void remove() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        removeView(contentView);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        builderListener.onDismissed();
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public static class Builder {
        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private ViewGroup rootView;
        private View contentView;
        private View anchorView;
        private int position = TOP;
        private boolean cancelable = true;
        private boolean autoAdjust = true;
        private Tip tip;
        private int padding;
        private int autoCancelTime;
        private Tooltip tooltip;
        private Listener listener;
        private TooltipAnimation animation;
        private boolean animate;
        private boolean debug;
        private final Runnable autoCancel = () -> {
            if (tooltip != null) {
                tooltip.dismiss(animate);
            }
        };
        private final Listener builderListener = () -> handler.removeCallbacks(autoCancel);

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(View view) {
            contentView = view;
            return this;
        }

        public Builder anchor(View view, int position) {
            anchorView = view;
            this.position = position;
            return this;
        }

        public Builder into(ViewGroup viewGroup) {
            rootView = viewGroup;
            return this;
        }

        public Builder autoAdjust(boolean autoAdjust) {
            this.autoAdjust = autoAdjust;
            return this;
        }

        public Builder withPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder withListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withTip(Tip tip) {
            this.tip = tip;
            return this;
        }

        /** Dismisses the tooltip after this many milliseconds; 0 or less keeps it until dismissed. */
        public Builder autoCancel(int timeInMilli) {
            autoCancelTime = timeInMilli;
            return this;
        }

        public Builder animate(TooltipAnimation animation) {
            this.animation = animation;
            animate = true;
            return this;
        }

        /** Kept for the app's call; the position is read at layout time anyway. */
        public Builder checkForPreDraw(boolean check) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Builds the tooltip, adds it to the root over its whole area and starts the auto-cancel timer. */
        public Tooltip show() {
            if (anchorView == null) {
                throw new NullPointerException("anchor view is null");
            }
            if (rootView == null) {
                throw new NullPointerException("Root view is null");
            }
            if (contentView == null) {
                throw new NullPointerException("content view is null");
            }
            tooltip = new Tooltip(this);
            rootView.addView(tooltip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (autoCancelTime > 0) {
                handler.postDelayed(autoCancel, autoCancelTime);
            }
            return tooltip;
        }
    }

    /** The triangle that points from the content to the anchor: base width, height and colour. */
    public static class Tip {
        private final int width;
        private final int height;
        private final int color;

        public Tip(int width, int height, int color) {
            this.width = width;
            this.height = height;
            this.color = color;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getColor() {
            return color;
        }
    }

    /** Told when the tooltip has been dismissed. */
    public interface Listener {
        void onDismissed();
    }
}
