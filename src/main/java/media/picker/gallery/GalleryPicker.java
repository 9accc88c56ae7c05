package media.picker.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picking one image from the device's gallery. openGallery starts the picker for a result under
 * REQUEST_GALLERY (200), which ImageSliderDialog.onActivityResult reads back through
 * getPickedImageUri.
 */
public final class GalleryPicker {

    public static final int REQUEST_GALLERY = 200;

    private GalleryPicker() {
    }

    /** Opens the system image picker; the picked image comes back to the activity's onActivityResult. */
    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** The content uri of the picked image in the picker's result, or null when it holds none. */
    public static Uri getPickedImageUri(Context context, Intent data) {
        return data == null ? null : data.getData();
    }
}
