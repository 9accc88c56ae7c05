package app.listeners

import android.view.View

import androidx.cardview.widget.CardView

import com.zaldelor.R
import com.zaldelor.activities.common.JobDetailActivity
import com.zaldelor.model.GetJobsResponse
import app.callbacks2.ResultCallback

/**
 * [SimilarJobsObserver] removes the currently shown job from the
 * returned similar jobs and shows the similar jobs card only
 * when any jobs are left.
 */
class SimilarJobsObserver(private val activity : JobDetailActivity) : ResultCallback {

    override fun onError(e: Throwable) {
        // On failure the adapter is still refreshed, with no new data.
        JobDetailActivity.getJobSearchAdapter(activity).notifyDataSetChanged()
    }

    override fun onSuccess(obj: Any) {
        val searchJobResponse = obj as GetJobsResponse

        // indexOf uses equals on the job and removes only the first match.
        val indexOfSelectedJob = searchJobResponse.jobs.indexOf(activity.job)
        if (indexOfSelectedJob != -1) {
            searchJobResponse.jobs.removeAt(indexOfSelectedJob)
        }
        JobDetailActivity.getJobSearchAdapter(activity).replaceJobs(searchJobResponse)
        activity.findViewById<CardView>(R.id.similarJobsCard).visibility =
            if (searchJobResponse.jobs.size > 0) View.VISIBLE else View.GONE
        JobDetailActivity.getJobSearchAdapter(activity).notifyDataSetChanged()
    }
}
