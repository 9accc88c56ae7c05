/*
 * Shared, stateless touch listener that forwards every touch on the slider to
 * ImageSliderDialog.onHoverTouch.
 */
package app.follow.tag;

import android.view.MotionEvent;
import android.view.View;

import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog;

public final class SliderTouchListener implements View.OnTouchListener {

  public static final SliderTouchListener INSTANCE = new SliderTouchListener();

  private SliderTouchListener() {
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    ImageSliderDialog.onHoverTouch(v, event);
    // Returning false leaves the event unconsumed, so the view still handles it.
    return false;
  }
}
