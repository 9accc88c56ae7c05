/*
 * Handles the outcome of a profile request. On success it sets followStatus to false on the
 * activity's alerts, redraws them and shows a "Success" toast; on failure it only shows "Request
 * failed".
 */
package app.profile.callbacks

import app.util.AppUtils
import com.zaldelor.activities.profile.ProfileDetailActivity
import io.reactivex.observers.DisposableCompletableObserver

class ProfileDetailCompletable(private val activity: ProfileDetailActivity) : DisposableCompletableObserver() {

    override fun onError(error: Throwable) {
        AppUtils.showToast(activity.activityContext, "Request failed")
    }

    override fun onComplete() {
        activity.profileAlerts!!.followStatus = false
        val alerts = activity.profileAlerts!!
        activity.showProfileAlerts(alerts)
        AppUtils.showToast(activity.activityContext, "Success")
    }
}
