/*
 * Animator listener that, when an ExpandableTextView's expand animation ends, sets its height back
 * to WRAP_CONTENT and records the view as expanded and no longer animating.
 */
package app.location.tracking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.zaldelor.utils.customviews.ExpandableTextView;

public class ExpandListener extends AnimatorListenerAdapter {
  public final ExpandableTextView textView;

  public ExpandListener(ExpandableTextView textView) {
    super();
    this.textView = textView;
  }

  @Override public void onAnimationEnd(Animator animation) {
    ViewGroup.LayoutParams lp =
        textView.getLayoutParams();
    //Reset the height to WRAP_CONTENT after the expand animation
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    textView.setLayoutParams(lp);
    // These flags change only once the animation ends, not when it starts.
    textView.expanded = true;
    textView.animating = false;
  }
}
