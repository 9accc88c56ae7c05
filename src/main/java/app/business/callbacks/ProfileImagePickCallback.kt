/*
 * Receives a picked profile image for the edit-institute screen. It decodes the image to a bitmap,
 * shows it in the circular profile view, and records the URI and hasNewImage on the activity.
 * ImageUrlObserver clears hasNewImage after the upload succeeds.
 */
package app.business.callbacks

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.callbacks2.FileCallback
import com.zaldelor.R
import com.zaldelor.activities.business.EditInstituteActivity
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException

class ProfileImagePickCallback(private val activity: EditInstituteActivity) : FileCallback {

    /**
     * Results with several files are ignored.
     */
    override fun onFiles(path: String, filePaths: List<String>) {

    }

    override fun onFile(fileUri: Uri, requestCode: Int) {
        var bitmap: Bitmap? = null
        // If decoding throws IOException, the pick is ignored and the earlier image stays.
        try {
            bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, fileUri)
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // The URI is stored only after decoding succeeds, so the stored URI and the shown bitmap
        // stay in step.
        activity.imageUri = fileUri

        (activity.findViewById(R.id.profile_image) as CircleImageView).setImageBitmap(bitmap)
        activity.hasNewImage = true
    }
}
