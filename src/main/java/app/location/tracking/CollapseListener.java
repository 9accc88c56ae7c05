package app.location.tracking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.zaldelor.utils.customviews.ExpandableTextView;

public class CollapseListener extends AnimatorListenerAdapter {

  public final ExpandableTextView textView;

  public CollapseListener(ExpandableTextView textView) {
    super();
    this.textView = textView;
  }

  /**
   * Ends a collapse. The line limit is restored before the height returns to WRAP_CONTENT, so the
   * text stays at collapsedMaxLines.
   */
  @Override public void onAnimationEnd(Animator animation) {
    //We have to keep maxLines size as a collapsed state
    textView.setMaxLines(textView.collapsedMaxLines);
    ViewGroup.LayoutParams lp = textView.getLayoutParams();
    //Reset the height to WRAP_CONTENT after the collapse animation
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    textView.setLayoutParams(lp);
    //Collapsed and no longer animating
    textView.expanded = false;
    textView.animating = false;
  }
}
