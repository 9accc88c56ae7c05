/*
 * Lets an admin add gallery images from the business screen. The secondary action opens the slider
 * dialog's admin gallery with an empty list and a FileCallback. Each picked file is
 * base64-encoded, merged into a copy of requestParams with its image and file type, and posted to
 * getImageURL on an io thread; the returned URL is appended to the slider on the main thread. When
 * the dialog reports a full list of URLs, that list becomes the profile's photo gallery and is
 * rebound to the gallery and banner.
 */
package app.business.callbacks

import android.net.Uri
import android.view.View
import app.callbacks2.FileCallback
import app.callbacks2.ViewCallback
import app.model.response.ImageURLResponse
import app.util.GenericApis
import app.util.ImageUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.enumeration.FileType
import com.zaldelor.enumeration.ImageType

class GalleryImageClickListener(private val activity: BusinessDetailActivity) : ViewCallback {
    override fun onPrimary(view: View) {

    }

    override fun onSecondary(view: View) {
        activity.imageSliderDialog!!.showAdminGallery(ArrayList(), object : FileCallback {
            // Runs once per picked file, each with its own request; position is not used.
            override fun onFile(uri: Uri, position: Int) {
                val imageUtils = ImageUtils()
                val imageString = imageUtils.encodeImage(activity.activity.contentResolver, uri.toString())

                // A new map per upload, so the image fields added below never reach the activity's
                // shared requestParams.
                val urlRequest = HashMap<String, Any?>(activity.requestParams)

                urlRequest["base64EncodedImageString"] = imageString
                urlRequest["imageType"] = ImageType.GALLERY.value
                urlRequest["fileType"] = FileType.WEBP

                val businessApiService = BusinessDetailActivity.getBusinessApiService(activity)
                // businessProfileInfo must be loaded here, or the upload throws before any request
                // is made.
                val screenName = activity.businessProfileInfo!!.id
                val observer = object : DisposableSingleObserver<ImageURLResponse>() {
                    override fun onSuccess(logo: ImageURLResponse) {
                        // On success the stored image's URL is appended to the slider.
                        activity.imageSliderDialog!!.appendGalleryImage(logo.imageURL)
                    }

                    override fun onError(throwable: Throwable) {
                        throwable.printStackTrace()
                        BusinessDetailActivity.showError(activity, throwable, "getImageURL")
                    }
                }
                businessApiService.getImageURL(screenName, GenericApis.jsonBody(activity.gson.toJson(urlRequest)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                // Keep the subscription in a disposable container
                CompositeDisposable().add(observer)
            }

            // old is not used; urls replaces the stored gallery outright and both views are
            // redrawn from it.
            override fun onFiles(old: String, urls: List<String>) {
                activity.businessProfileInfo!!.photoGallery = urls
                activity.bindGalleryImages()
                activity.setBannerImages(urls)
            }
        })
    }
}
