/*
 * Fills the edit-institute form from a loaded business profile and carries some values into the
 * activity's pending request. onSuccess seeds the request, loads the picture, fills each text
 * field and adds one feature row per non-null feature. It then closes the progress dialog and
 * records load time. onError also closes the dialog and records load time before showing the
 * error, so both outcomes end the loading state.
 */
package app.business.callbacks

import android.widget.EditText
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.business.EditInstituteActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.google.android.material.textfield.TextInputEditText
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.observers.DisposableSingleObserver

class BusinessProfileObserver(private val activity: EditInstituteActivity) : DisposableSingleObserver<BusinessProfileInfo>() {

    override fun onSuccess(businessProfileInfo: BusinessProfileInfo) {

        // The request is seeded with the loaded picture URL and geo point, because the text fields
        // below hold neither value.
        activity.businessProfileRequest.setProfilePic(businessProfileInfo.profilePic)
        activity.businessProfileRequest.setGeoPoint(businessProfileInfo.geoPoint)

        AppUtils.loadImageWithOptions(activity.context, activity.findViewById(R.id.profile_image) as CircleImageView, businessProfileInfo.profilePic, EntityTypeEnum.BUSINESS, true)

        (activity.findViewById(R.id.name_edittext) as TextInputEditText).setText(businessProfileInfo.businessName)
        (activity.findViewById(R.id.display_name_edit_text) as TextInputEditText).setText(businessProfileInfo.displayName)
        (activity.findViewById(R.id.status_edittext) as TextInputEditText).maxEms = 50
        (activity.findViewById(R.id.status_edittext) as TextInputEditText).setText(businessProfileInfo.statusMessage)
        (activity.findViewById(R.id.address_edittext) as TextInputEditText).setText(businessProfileInfo.address)
        (activity.findViewById(R.id.location_text) as TextInputEditText).setText(businessProfileInfo.location)
        (activity.findViewById(R.id.profile_info_edittext) as EditText).setText(businessProfileInfo.entityInfo)
        (activity.findViewById(R.id.email_edittext) as TextInputEditText).setText(businessProfileInfo.emailId)
        (activity.findViewById(R.id.web_edittext) as TextInputEditText).setText(businessProfileInfo.webLink)
        (activity.findViewById(R.id.phone_edittext) as TextInputEditText).setText(businessProfileInfo.phoneNo.replace("[ -]+".toRegex(), ""))

        // Entries with a null value are skipped. Each key is trimmed of characters at or below a
        // space, so " Wifi " becomes "Wifi", and each value is passed on as its toString text.
        val map = businessProfileInfo.entityFeatures
        for (key in map.keys) {
            if (map[key] != null) {
                EditInstituteActivity.addFeatureRow(activity, key.trim { it <= ' ' }, map[key]!!.toString())
            }
        }

        // progressDialog must be non-null by this point, or the !! throws.
        activity.progressDialog!!.dismiss()

        activity.recordLoadTime()
    }

    override fun onError(e: Throwable) {
        activity.progressDialog!!.dismiss()
        activity.recordLoadTime()
        EditInstituteActivity.showError(activity, e, "getBusinessProfileInfo")
    }
}
