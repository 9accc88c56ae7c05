/*
 * Holds a spotlight circle for a target; its centre is fixed at construction, while updateRadius
 * recomputes the radius for new padding.
 */
package app.spotlight.anim;

import android.graphics.Point;

import app.core.util.spotlight.target.SizeMetrics;
import app.core.util.spotlight.target.SpotlightTarget;

public class SpotlightRadius {

  public final SpotlightTarget target;
  public int radius;
  public Point center;

  public SpotlightRadius(SpotlightTarget target, int padding) {
    this.target = target;
    // The target must also implement SizeMetrics, or the cast throws ClassCastException.
    this.center = ((SizeMetrics) target).getCenter();
    updateRadius(padding);
  }

  // average of the half width and half height of the target, plus padding
  public final void updateRadius(int padding) {
    // Integer division throughout: a 100x60 target with padding 10 gives (50 + 30) / 2 + 10 = 50.
    this.radius =
        ((Math.max(
            ((SizeMetrics) target).getBounds().width() / 2, ((SizeMetrics) target).getBounds().height() / 2)
            + Math.min(
            ((SizeMetrics) target).getBounds().width() / 2, ((SizeMetrics) target).getBounds().height() / 2))
            / 2) + padding;
  }
}
