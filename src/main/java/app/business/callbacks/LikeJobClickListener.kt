/*
 * Sends a like or unlike for a job card when the card is clicked, taking the likeJob checkbox
 * state as the new status and posting it with the activity's request parameters. After the server
 * confirms, the job's cached like status and like count are brought in line with the checkbox.
 * Failures go to the activity's error display and change nothing locally.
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

/**
 * Click listener to handle the like click event for job card views
 *
 */
class LikeJobClickListener(
        private val activity: BusinessDetailActivity, private val viewExperience: View) : View.OnClickListener {

    override fun onClick(view: View) {

        val job = view.tag as JobInfo
        // A copy, so the added status stays out of the shared activity.requestParams.
        val requestParams = HashMap(activity.requestParams)
        requestParams["status"] = viewExperience.findViewById<AppCompatCheckBox>(R.id.likeJob).isChecked

        val observer = BusinessDetailActivity.getSearchSchemaService(activity)
                .updateLikeStatus(activity.userId, job.jobId,
                        GenericApis.jsonBody(activity.gson.toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {

                    override fun onComplete() {

                        // The stored count may be any Number type; toLong drops any fraction. A
                        // missing LIKE_COUNT or LIKE_STATUS entry throws at the !!.
                        var likeCount = (job.activityStatistics[ActivityKeySet.LIKE_COUNT.value]!! as Number).toLong()

                        // The count moves only when the checkbox differs from the cached status.
                        // Checked and not yet liked gives +1, so 4 becomes 5. Unchecked and liked
                        // gives -1. When the two agree, the count is left as is, so a repeated
                        // confirmation is not counted twice.
                        if ((viewExperience.findViewById<View>(R.id.likeJob) as AppCompatCheckBox).isChecked &&
                                !job.activityStatus[ActivityKeySet.LIKE_STATUS.value]!!) {

                            likeCount += 1

                        } else if (!(viewExperience.findViewById<View>(R.id.likeJob) as AppCompatCheckBox).isChecked &&
                                job.activityStatus[ActivityKeySet.LIKE_STATUS.value]!!) {

                            likeCount -= 1
                        }

                        // The status is written after the count check because that comparison
                        // needs the old value.
                        job.activityStatus[ActivityKeySet.LIKE_STATUS.value] =
                                (viewExperience.findViewById<View>(R.id.likeJob) as AppCompatCheckBox).isChecked

                        // Stored back as a Long, replacing whatever Number type was there before.
                        job.activityStatistics[ActivityKeySet.LIKE_COUNT.value] = likeCount
                    }

                    override fun onError(e: Throwable) {
                        BusinessDetailActivity.showError(activity, e, "updateLikeStatusAPI ")
                    }
                })
        CompositeDisposable().add(observer)
    }
}
