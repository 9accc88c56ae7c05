/*
 * Opens the image slider for a tapped gallery thumbnail and passes it a copy of the adapter's
 * URLs, rotated so the tapped one comes first. Admins get the admin gallery, whose file callback
 * base64-encodes each picked image, uploads it with the adapter's title, and appends the returned
 * URL to the open dialog. Other roles get a read-only preview.
 */
package app.adapters

import android.net.Uri
import android.view.View
import android.widget.Toast
import app.callbacks2.FileCallback
import app.callbacks2.ResultCallback
import app.util.ApiService
import app.util.ImageUtils
import com.zaldelor.enumeration.ImageType
import com.zaldelor.enumeration.UserRoleEnum

class GalleryImageClickListener(private val parent: ImageGalleryAdapter.GalleryViewHolder): View.OnClickListener {
    override fun onClick(view: View) {
        // The keyed tag holds the thumbnail's position. A value of -1 leaves the order unchanged,
        // and any other value must lie between 0 and the list size for subList to accept it.
        val staticIndex: Int = view.getTag(view.id) as Int
        // Rotation works on this copy, so the adapter's own imageUrls keep their order.
        var tempUrls: ArrayList<String> = ArrayList(parent.adapter.imageUrls)
        // Rotates the list so the tapped image comes first. For example, [a,b,c,d] with index 2
        // becomes [c,d,a,b]. Only the prefix positions are moved, so duplicate URLs are kept
        // in place.
        if (staticIndex != -1) {
            val tempArray: ArrayList<String> = ArrayList(tempUrls.subList(0, staticIndex))
            tempUrls.subList(0, staticIndex).clear()
            tempUrls.addAll(tempArray)
        }
        if (parent.adapter.userRole == UserRoleEnum.ADMIN) {
            parent.adapter.imageSliderDialog.showAdminGallery(tempUrls, object: FileCallback {
                override fun onFile(fileUri: Uri, position: Int) {
                    val base64: String = ImageUtils().encodeImage(parent.adapter.activity.contentResolver, fileUri.toString())

                    ApiService(parent.adapter.activity).getImageUrl(parent.adapter.title, ImageType.GALLERY, base64, object: ResultCallback {
                        // The upload result is expected to be the new image's URL as a String,
                        // which is appended to the open slider.
                        override fun onSuccess(data: Any?) {
                            parent.adapter.imageSliderDialog.appendGalleryImage(data as String)
                        }

                        override fun onError(e: Throwable) {
                            Toast.makeText(parent.adapter.activity, e.message ?: "Image upload failed", Toast.LENGTH_SHORT).show()
                        }
                    })
                }

                override fun onFiles(message: String, fileUri: List<String>) {

                }
            })
        } else {
            parent.adapter.imageSliderDialog.showImagePreview(tempUrls)
        }
    }
}
