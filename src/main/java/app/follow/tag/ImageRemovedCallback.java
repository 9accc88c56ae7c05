/*
 * Completion callback that, after an image deletion, drops the image from the slider dialog's
 * adapter and reports the remaining images to its result listener; failures appear as a short
 * toast.
 */
package app.follow.tag;

import app.callbacks2.CompletionCallback;

import android.widget.Toast;

import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog;

import java.util.Objects;

public class ImageRemovedCallback implements CompletionCallback {

  public final ImageSliderDialog dialog;
  public final String imagePath;

  public ImageRemovedCallback(ImageSliderDialog dialog, String imagePath) {
    this.dialog = dialog;
    this.imagePath = imagePath;
  }

  @Override public void onComplete() {
    if (dialog.imageSlidePagerAdapter.removeImage(imagePath)) {
      if (dialog.imageSlidePagerAdapter.getCount() == 0) {
        if (dialog.imageResultCallBackInterface != null) {
          if (app.permissions.PermissionUtils.checkPermission(dialog.context, app.permissions.PermissionUtils.REQUEST_STORAGE)) {
            dialog.showAddImageView();
          }
        }
      }
      // Throws NullPointerException when the dialog has no result listener, so this callback needs
      // one set.
      Objects.requireNonNull(dialog.imageResultCallBackInterface)
          .onFiles(dialog.wallPaper, dialog.imageSlidePagerAdapter.imageUrls);
    }
  }

  @Override public void onError(Throwable e) {
    // Some throwables carry no message, so toString supplies a description instead.
    String message = e.getMessage() != null ? e.getMessage() : e.toString();
    Toast.makeText(dialog.context, message, Toast.LENGTH_SHORT).show();
  }
}
