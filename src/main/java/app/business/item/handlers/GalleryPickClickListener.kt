/*
 * Opens an admin gallery dialog for the program detail page and uploads each image the user picks.
 * For every picked file it encodes the image, copies the page's request parameters, adds the image
 * and type fields, and asks the item API for a hosted URL, which is appended to the dialog's
 * gallery. When the dialog hands back the final gallery list, the page stores it on the item
 * profile and reloads its gallery and banner.
 */
package app.business.item.handlers

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import app.callbacks2.FileCallback
import app.callbacks2.ViewCallback
import app.model.response.ImageURLResponse
import app.util.GenericApis
import app.util.ImageUtils
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.enumeration.FileType
import com.zaldelor.enumeration.ImageType
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog

class GalleryPickClickListener(val holder: ProgramDetailActivity.NotificationFlagObserver) : ViewCallback {
    override fun onSecondary(v: View) {
        val imageSliderDialog: ImageSliderDialog
        imageSliderDialog = ImageSliderDialog(
            holder.getOuter().activity,
            holder.getOuter().businessId,
            holder.getOuter().itemId,
            null
        )
        imageSliderDialog.setCurriculum(false)
        // The page hands the picker's result to its gallery dialog (isCurriculum false): this one.
        holder.getOuter().curriculumImageDialog = imageSliderDialog
        // Storing the dialog together with isCurriculum false lets the page route picker results
        // to this gallery dialog rather than a curriculum one.
        holder.getOuter().isCurriculum = false
        imageSliderDialog.showAdminGallery(
            ArrayList<String>(),
            object : FileCallback {
                @SuppressLint("CheckResult")
                override fun onFile(uri: Uri, pos: Int) {
                    val image = ImageUtils().encodeImage(
                        holder.getOuter().activity.contentResolver,
                        uri.toString()
                    )
                    // A copy is made so the upload-only fields never get added to the page's
                    // shared requestParams map.
                    val requestParams: MutableMap<String, Any?> = HashMap(holder.getOuter().requestParams)
                    requestParams["base64EncodedImageString"] = image
                    requestParams["imageType"] = ImageType.GALLERY.value
                    requestParams["fileType"] = FileType.WEBP
                    // businessId and itemProfileInfo must be set, or the !! throws. Each pick
                    // starts its own request, so URLs can be appended in a different order than
                    // the picks were made.
                    holder.getOuter().itemApiService.getImageUrl(
                        holder.getOuter().businessId!!,
                        holder.getOuter().itemProfileInfo!!.itemId,
                        GenericApis.jsonBody(holder.getOuter().gson.toJson(requestParams))
                    )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : io.reactivex.observers.DisposableSingleObserver<Any>() {
                            // A failed upload is printed and shown through the page; the dialog
                            // gets no image for that pick.
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                holder.getOuter().showError(e, "getImageURL")
                            }

                            override fun onSuccess(o1: Any) {
                                val response = o1 as ImageURLResponse
                                imageSliderDialog.appendGalleryImage(response.imageURL)
                            }
                        })
                }

                override fun onFiles(pageName: String, gallery: List<String>) {
                    // The list is stored on the profile first; then the gallery view reloads and
                    // the banner is given the same list.
                    holder.getOuter().itemProfileInfo!!.itemGalleryPhotos = gallery
                    holder.getOuter().loadGalleryImages()
                    holder.getOuter().setBannerImages(gallery)
                }
            })
    }

    override fun onPrimary(v: View) {}
}
