/*
 * Receives one next-page jobs response and appends it to the fragment's adapter. On HTTP 503 it
 * re-adds the loading row before loadJobs, and any other error is dropped.
 */
package app.account.contacts

import com.zaldelor.model.GetJobsResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class JobsAppliedObserver(private val fragment: JobsAppliedFragment) : DisposableSingleObserver<Any>() {

    override fun onSuccess(`object`: Any) {
        val response: GetJobsResponse = `object` as GetJobsResponse
        fragment.jobSearchAdapter.appendJobs(response)
    }

    override fun onError(e: Throwable) {
        // Reload from the first page when the service is unavailable
        if (e is HttpException && e.code() == 503) {
            fragment.jobSearchAdapter.addLoadingItem()
            fragment.loadJobs()
        }
    }
}
