/*
 * Sends a job card's going status to the server when the card is clicked, using the bookMarkJob
 * checkbox state as the new value. The request body is the activity's request parameters plus a
 * "status" entry, serialized with the activity's Gson. The call runs on an IO thread and reports
 * back on the main thread. The job's local going status changes only after the server confirms.
 */
package app.business.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.model.JobInfo
import app.util.GenericApis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

class GoingStatusClickListener(
        private val activity: BusinessDetailActivity, private val viewExperience: View) : View.OnClickListener {

    override fun onClick(view: View) {

        // The clicked view must carry its JobInfo as its tag; any other tag type throws
        // ClassCastException.
        val job = view.tag as JobInfo
        // Copies the shared parameters, so adding "status" leaves activity.requestParams
        // unchanged.
        val requestParams = HashMap(activity.requestParams)
        requestParams["status"] = viewExperience.findViewById<AppCompatCheckBox>(R.id.bookMarkJob).isChecked

        val observer = BusinessDetailActivity.getSearchSchemaService(activity)
                .updateGoingStatus(
                        activity.userId, job.jobId,
                        GenericApis.jsonBody(activity.gson.toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {

                    override fun onComplete() {
                        // Reads the checkbox again at completion, so any change made while the
                        // request ran is the value stored.
                        job.activityStatus[ActivityKeySet.GOING_STATUS.value] = (viewExperience.findViewById<View>(R.id.bookMarkJob) as AppCompatCheckBox).isChecked
                    }

                    override fun onError(e: Throwable) {
                        BusinessDetailActivity.showError(activity, e, "updateLikeStatus")
                    }
                })
        CompositeDisposable().add(observer)
    }
}
