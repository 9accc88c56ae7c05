/*
 * Animator listener that steps a NormalLineAnimDrawable through its lines, one per animation
 * cycle, and forwards every event to the drawable's own listener when one is set. Start resets to
 * the first line; each repeat advances to the next.
 */
package app.spotlight.anim;

import android.animation.Animator;

import com.zaldelor.utils.spotlight.shape.NormalLineAnimDrawable;

public class LineAnimListener implements Animator.AnimatorListener {

  public final NormalLineAnimDrawable drawable;

  public LineAnimListener(NormalLineAnimDrawable drawable) {
    this.drawable = drawable;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    drawable.lineIndex = 0;
    // Requires lines to hold at least one entry.
    drawable.currentLine = drawable.lines.get(0);
    if (drawable.animatorListener != null) {
      drawable.animatorListener.onAnimationStart(animation);
    }
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (drawable.animatorListener != null) {
      drawable.animatorListener.onAnimationEnd(animation);
    }
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    if (drawable.animatorListener != null) {
      drawable.animatorListener.onAnimationCancel(animation);
    }
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    // each repeat moves on to the next line
    drawable.lineIndex++;
    // The animation must repeat at most lines.size() - 1 times; e.g. three lines allow two
    // repeats.
    drawable.currentLine = drawable.lines.get(drawable.lineIndex);
    if (drawable.animatorListener != null) {
      drawable.animatorListener.onAnimationRepeat(animation);
    }
  }
}
