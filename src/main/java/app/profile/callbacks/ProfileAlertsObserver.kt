package app.profile.callbacks

import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.model.response.ProfileAlerts
import io.reactivex.observers.DisposableSingleObserver

/**
 * Observer for profile alerts API call.
 * On success, sets alerts on the activity and calls updateActionButtons.
 */
class ProfileAlertsObserver(val activity: ProfileDetailActivity) : DisposableSingleObserver<Any>() {

    override fun onSuccess(result: Any) {
        // Throws ClassCastException if the result is anything but ProfileAlerts.
        val alerts = result as ProfileAlerts
        // Alerts are stored before the buttons update. FollowClickListener and ChatClickListener
        // read them later.
        activity.profileAlerts = alerts
        activity.showProfileAlerts(alerts)
    }

    override fun onError(e: Throwable) {
        activity.showError(e, "getProfileAlerts")
    }
}
