/*
 * Takes the single file picked from the gallery, stores its URI string on the create activity and
 * asks it to show the cropped image; multi-file results are ignored.
 */
package app.explore.listeners

import android.net.Uri
import app.callbacks2.FileCallback
import com.zaldelor.activities.explore.CreateActivity

class CreateImageCallback(private val activity: CreateActivity) : FileCallback {

    override fun onFile(uri: Uri, position: Int) {
        activity.selectedImageUri = uri.toString()
        activity.showCroppedImage()
    }

    override fun onFiles(action: String, selectedImages: List<String>) {}
}
