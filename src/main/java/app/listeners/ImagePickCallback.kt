/*
 * Receives a picked image URI for the article editor. It decodes the URI to a bitmap, shows it in
 * the preview and marks the editor as holding a local image; onFiles does nothing.
 */
package app.listeners

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.callbacks2.FileCallback
import com.zaldelor.R
import com.zaldelor.activities.common.UpsertArticleActivity
import com.zaldelor.utils.customviews.DynamicImageView
import java.io.IOException

class ImagePickCallback(val activity: UpsertArticleActivity) : FileCallback {
    override fun onFiles(file: String?, files: MutableList<String>?) {


    }

    override fun onFile(uri: Uri?, position: Int) {
        // The uri is kept only when decoding succeeds.
        var bitmap: Bitmap? = null
        try {
            bitmap = MediaStore.Images.Media.getBitmap(
                activity.contentResolver,
                uri
            )
            // checkNotNull throws IllegalStateException, which the IOException catch below does
            // not handle.
            checkNotNull(bitmap)
        } catch (e: IOException) {
            // On an IO failure the activity's image, preview and local-image flag stay as they
            // were.
            e.printStackTrace()
            return
        }

        activity.imageUri = uri
        activity.findViewById<DynamicImageView>(R.id.previewImage).setImageBitmap(bitmap)
        activity.hasLocalImage = true
    }

}
