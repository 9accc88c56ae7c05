/*
 * Completion callback that drops an image from the slider dialog's adapter once the operation
 * finishes, shows the add-image view when the slider is empty and storage permission is granted,
 * reports the remaining images to the result listener and clears the dialog's wallpaper if it was
 * the removed image. Errors are ignored.
 */
package app.follow.tag;

import app.callbacks2.CompletionCallback;

import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog;

import java.util.Objects;

public class ImageResetCallback implements CompletionCallback {

  public final ImageSliderDialog dialog;
  public final String imagePath;

  public ImageResetCallback(ImageSliderDialog dialog, String imagePath) {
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
      // Requires a result listener; without one this throws NullPointerException and the wallpaper
      // is left uncleared.
      Objects.requireNonNull(dialog.imageResultCallBackInterface)
          .onFiles(dialog.wallPaper, dialog.imageSlidePagerAdapter.imageUrls);
      if (imagePath.equals(dialog.wallPaper)) {
        dialog.wallPaper = "";
      }
    }
  }

  @Override public void onError(Throwable e) {
    e.getMessage();
  }
}
