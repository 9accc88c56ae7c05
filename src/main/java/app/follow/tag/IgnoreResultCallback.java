/*
 * Completion callback that ignores its dialog argument and takes no action whether the operation
 * completes or fails.
 */
package app.follow.tag;

import app.callbacks2.CompletionCallback;

import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog;

public class IgnoreResultCallback implements CompletionCallback {

  public IgnoreResultCallback(ImageSliderDialog dialog) {
  }

  @Override public void onError(Throwable e) {
    e.getMessage();
  }

  @Override public void onComplete() {

  }
}
