/*
 * Receives a page of jobs for JobListFragment: success appends it to the adapter, an HTTP 503 adds
 * a loading item and reloads, and other errors are ignored.
 */
package app.activities

import com.zaldelor.model.GetJobsResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

internal class JobsCallback(private val fragment: JobListFragment) : DisposableSingleObserver<GetJobsResponse>() {
    override fun onError(e: Throwable) {
        if (e is HttpException && e.code() == 503) {
            fragment.adapter?.addLoadingItem()
            fragment.loadJobs()
        }
    }

    override fun onSuccess(response: GetJobsResponse) {
        fragment.adapter?.appendJobs(response)
    }
}
