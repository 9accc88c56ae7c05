package app.profile.callbacks

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.profile.ProfileDetailActivity

/**
 * Handles follow/unfollow action: unfollow via API or show "cannot unfollow" toast.
 * Subscribes a [ProfileDetailCompletable] to the unfollow call.
 */
class FollowClickListener(
    val activity: ProfileDetailActivity,
    val dialog: c.i.a.d.g.b
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The dialog closes before either branch runs.
        dialog.dismiss()
        // Throws NullPointerException if the click comes before ProfileAlertsObserver has stored
        // the alerts.
        if (activity.profileAlerts!!.isFollowStatus) {
            // Throws if profileNode is null. ProfileDetailCompletable handles the result.
            val completable = activity.userApiService
                .unFollowUser(activity.profileNode!!.id, activity.requestBody)
                .d(l.a.x.a.a_5)
                .a(l.a.s.a.a.a())
            val observer = ProfileDetailCompletable(activity)
            completable.b(observer)
            // Requires a non-null observer and registers it in a new disposable set
            l.a.v.b.b.a(observer, "disposable is null")
            l.a.v.h.b<Any>().a(observer)
        } else {
            // Shown whenever follow status is false. No request is sent.
            AppUtils.showToast(activity.activityContext, "You cannot unfollow")
        }
    }
}
