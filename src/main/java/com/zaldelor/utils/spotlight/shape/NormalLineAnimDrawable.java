package com.zaldelor.utils.spotlight.shape;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.spotlight.anim.LineAnimListener;

/**
 * Draws a chain of straight lines one after another, the current one growing from its start to its
 * end. Each line is {startX, startY, endX, endY}. playAnim runs one animator pass per line:
 * LineAnimListener moves lineIndex and currentLine on at each repeat, and animatorListener, when
 * set, hears the animator's events.
 */
public class NormalLineAnimDrawable extends Drawable {

    public final List<float[]> lines = new ArrayList<>();
    public float[] currentLine;
    public int lineIndex;
    public Animator.AnimatorListener animatorListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How much of currentLine is drawn, 0 to 1. */
    public float factor;
    public ValueAnimator animator;

    public NormalLineAnimDrawable(Paint paint) {
        if (paint != null) {
            this.paint.set(paint);
        }
        this.paint.setStyle(Paint.Style.STROKE);
    }

    /** Draws every line in turn over lineDuration ms each; nothing happens without lines. */
    public void playAnim(long lineDuration) {
        if (lines.isEmpty()) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(lineDuration);
        animator.setRepeatCount(lines.size() - 1);
        animator.addUpdateListener(a -> {
            factor = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        animator.addListener(new LineAnimListener(this));
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentLine == null) {
            return;
        }
        for (int i = 0; i < lineIndex && i < lines.size(); i++) {
            float[] l = lines.get(i);
            canvas.drawLine(l[0], l[1], l[2], l[3], paint);
        }
        float[] l = currentLine;
        canvas.drawLine(l[0], l[1], l[0] + (l[2] - l[0]) * factor, l[1] + (l[3] - l[1]) * factor, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
