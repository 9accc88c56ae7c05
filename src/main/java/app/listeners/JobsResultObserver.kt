package app.listeners

import com.zaldelor.activities.common.JobSearchActivity
import com.zaldelor.model.GetJobsResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

/**
 * The callbacks only reach the activity's adapter and search, so the observer keeps no state of
 * its own.
 */
class JobsResultObserver(val activity: JobSearchActivity) : DisposableSingleObserver<GetJobsResponse>() {
    override fun onError(e: Throwable) {
        // Only HTTP 503 is handled: a loading row is added to the adapter, then the search runs
        // again from the first page. Other errors are dropped.
        if (e is HttpException && e.code() == 503) {
            activity.jobSearchAdapter.addLoadingItem()
            activity.searchJobs()
        }
    }

    override fun onSuccess(response: GetJobsResponse) {
        activity.jobSearchAdapter.appendJobs(response)
    }
}
