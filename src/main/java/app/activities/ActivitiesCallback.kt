package app.activities

import com.zaldelor.model.response.activities.ActivitiesResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

internal class ActivitiesCallback(private val fragment: ActivityListFragment) : DisposableSingleObserver<ActivitiesResponse>() {
    override fun onError(e: Throwable) {
        if (e is HttpException) {
            // A 503 on a later page restarts the whole feed from the first page. Any other error,
            // a network one too, ends this page load; the progress row stays as the next-page
            // marker, so a later scroll asks again.
            if (e.code() == 503) {
                fragment.adapter!!.resetFeed()
                fragment.loadActivities()
                return
            }
        }
        fragment.adapter!!.hasMore = false
    }

    override fun onSuccess(response: ActivitiesResponse) {
        fragment.adapter!!.appendActivities(response)
    }
}
