/*
 * Stores a preference result on the activity and shows it in the preference fragment, but only
 * when that fragment exists and its view is visible.
 */
package app.profile.callbacks

import app.callbacks2.ResultCallback
import com.zaldelor.activities.profile.AppliedEntitiesActivity
import com.zaldelor.model.`object`.PreferrenceInfo

class AppliedEntitiesCallback(private val activity: AppliedEntitiesActivity) : ResultCallback {
    override fun onError(error: Throwable) {
        error.message
    }

    override fun onSuccess(`object`: Any) {
        `object`.toString()
        // The cast throws a ClassCastException for any other result type, leaving the activity's
        // stored value unchanged.
        activity.preferenceInfo = `object` as PreferrenceInfo
        if (activity.preferenceFragment != null &&
            activity.preferenceFragment!!.viewVisible) {

            activity.preferenceFragment!!.showPreferenceInfo(activity.preferenceInfo!!)
        }
    }
}
