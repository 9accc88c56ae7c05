/*
 * Sends a report about the business from the inappropriate-post dialog. A click briefly disables
 * the view, and if the dialog's text is not empty, a copy of requestParams with status true and
 * the message is posted through suggestEdit on an io thread. Success marks profileAlerts as
 * flagged, closes the dialog, clears the field and shows a toast; failure shows the error and
 * closes the dialog. An empty field only shows a toast.
 */
package app.business.callbacks

import android.view.View
import android.widget.EditText
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

class InappropriatePostClickListener(private val activity: BusinessDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Runs before the empty check, so even a rejected click disables the view for a while.
        AppUtils.disableTemporarily(view)
        val postText = BusinessDetailActivity.getInappropriateDialogView(activity).findViewById<EditText>(R.id.inappropriate_post_et)
        if (postText.text.toString().isNotEmpty()) {
            // Copying keeps status and message out of the activity's shared requestParams.
            val map = HashMap<String, Any?>(activity.requestParams)
            map["status"] = true
            val postText = BusinessDetailActivity.getInappropriateDialogView(activity).findViewById<EditText>(R.id.inappropriate_post_et)
            map["message"] = postText.text.toString()
            val businessApiService = BusinessDetailActivity.getBusinessApiService(activity)
            val observer = object : DisposableCompletableObserver() {
                override fun onComplete() {
                    // flagStatus is set only after the server accepts the report; profileAlerts
                    // must be non-null here.
                    activity.profileAlerts!!.flagStatus = true
                    activity.actionHelper!!.dismiss()
                    BusinessDetailActivity.getInappropriateDialogView(activity).findViewById<EditText>(R.id.inappropriate_post_et).setText("")
                    AppUtils.showToast(activity.activity, "Successfully posted")
                }

                override fun onError(throwable: Throwable) {
                    BusinessDetailActivity.showError(activity, throwable, "suggestEdit ")
                    activity.actionHelper!!.dismiss()
                }
            }
            businessApiService.suggestEdit(activity.businessId!!, GenericApis.jsonBody(activity.gson.toJson(map)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            // Keep the subscription in a disposable container
            CompositeDisposable().add(observer)
        } else {
            AppUtils.showToast(activity.activity, "Cannot be empty")
        }
    }
}
