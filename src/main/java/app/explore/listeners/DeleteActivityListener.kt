/*
 * Handles the delete option of a bottom sheet by closing the sheet and sending a hide request for
 * the shown activity. On success it shows a toast, marks the activity as dropped and navigates
 * back. The request goes to one of two endpoints, chosen by whether the detail screen carries an
 * item id. Both endpoints share one observer, so the outcome is handled the same way. Network work
 * runs on the io scheduler and results arrive on the main thread.
 */
package app.explore.listeners

import android.view.View
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.activities.explore.EventDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

class DeleteActivityListener(
    private val activity: EventDetailActivity,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        val deleteObserver =
            object : DisposableCompletableObserver() {
                override fun onComplete() {
                    AppUtils.showToast(activity.context, "Activity deleted")
                    // Set before going back, so anything that runs during back navigation already
                    // sees the dropped state.
                    activity.isActivityDropped = true
                    activity.onBackPressed()
                }

                override fun onError(e: Throwable) {
                    // Failures are reported to the user
                    AppUtils.showToast(activity.context, "Failed to delete activity")
                }
            }
        // The body is built after "status" is added to the params
        // "status" stays in the shared params afterwards, so later bodies built from them carry
        // it.
        activity.params.put("status", true)
        val body = GenericApis.jsonBody(activity.gson.toJson(activity.params))
        // A null or empty item id picks the plain activity endpoint; otherwise the item-scoped
        // endpoint also receives the item id, both with the same body.
        if (activity.itemId.isNullOrEmpty()) {
            CompositeDisposable().add(
                activity.searchSchemaService
                    .hideActivity(
                        activity.activityInfo!!.activityOwner.id,
                        activity.activityInfo!!.activityId,
                        body
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(deleteObserver)
            )
        } else {
            CompositeDisposable().add(
                activity.searchSchemaService
                    .hideItemActivity(
                        activity.activityInfo!!.activityOwner.id,
                        activity.itemId!!,
                        activity.activityInfo!!.activityId,
                        body
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(deleteObserver)
            )
        }
    }
}
