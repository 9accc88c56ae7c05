/*
 * On completion, shows a removal toast first, even if the adapter lacks the path, then drops the
 * image from the slider dialog's adapter, shows the add-image view when none remain and storage
 * permission is granted, and reports the remaining images to any result listener. Errors are
 * ignored.
 */
package app.follow.tag;

import app.callbacks2.CompletionCallback;
import app.util.AppUtils;

import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog;

public class ImageRemovedToastCallback implements CompletionCallback {

  public final ImageSliderDialog dialog;
  public final String imagePath;

  public ImageRemovedToastCallback(ImageSliderDialog dialog, String imagePath) {
    this.dialog = dialog;
    this.imagePath = imagePath;
  }

  @Override public void onComplete() {
    AppUtils.showToast(dialog.context, "Image Removed");
    if(dialog.imageSlidePagerAdapter.removeImage(imagePath)) {
      if (dialog.imageSlidePagerAdapter.getCount() == 0) {
        if (dialog.imageResultCallBackInterface != null) {
          if (app.permissions.PermissionUtils.checkPermission(dialog.context, app.permissions.PermissionUtils.REQUEST_STORAGE)) {
            dialog.showAddImageView();
          }
        }
      }
      if (dialog.imageResultCallBackInterface != null)
      dialog.imageResultCallBackInterface.onFiles(dialog.wallPaper,
          dialog.imageSlidePagerAdapter.imageUrls);
      // Cleared after the listener call, so the listener still receives the removed path as the
      // wallpaper.
      if (imagePath.equals(dialog.wallPaper)) {
        dialog.wallPaper = "";
      }
    }
  }

  @Override public void onError(Throwable e) {
    e.getMessage();
  }
}
