package app.profile.callbacks

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers

/**
 * Handles follow/unfollow action: unfollow via API or show "cannot unfollow" toast.
 * Subscribes a [ProfileDetailCompletable] to the unfollow call.
 */
class FollowClickListener(
    val activity: ProfileDetailActivity,
    val dialog: BottomSheetDialog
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
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = ProfileDetailCompletable(activity)
            completable.subscribe(observer)
            // Requires a non-null observer and registers it in the screen's disposables
            ObjectHelper.requireNonNull(observer, "disposable is null")
            activity.disposables.add(observer)
        } else {
            // Shown whenever follow status is false. No request is sent.
            AppUtils.showToast(activity.activityContext, "You cannot unfollow")
        }
    }
}
