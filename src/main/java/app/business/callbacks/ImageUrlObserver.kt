/*
 * Continues a profile save after the new image is uploaded. Success stores the returned URL in the
 * request, clears hasNewImage and calls saveProfile. Failure re-enables the save button, closes
 * the progress dialog and shows the error.
 */
package app.business.callbacks

import android.widget.TextView
import app.model.response.ImageURLResponse
import com.zaldelor.R
import com.zaldelor.activities.business.EditInstituteActivity
import io.reactivex.observers.DisposableSingleObserver

class ImageUrlObserver(private val activity: EditInstituteActivity) : DisposableSingleObserver<ImageURLResponse>() {

    override fun onSuccess(imageURLResponse: ImageURLResponse) {

        // This flag is cleared before the call below, so it is already false when saveProfile
        // runs.
        activity.hasNewImage = false
        activity.businessProfileRequest.profilePic = imageURLResponse.imageURL
        activity.saveProfile()
    }

    override fun onError(e: Throwable) {
        (activity.findViewById(R.id.save_button) as TextView).isEnabled = true
        activity.progressDialog!!.dismiss()
        EditInstituteActivity.showError(activity, e, "getImageURL")
    }
}
