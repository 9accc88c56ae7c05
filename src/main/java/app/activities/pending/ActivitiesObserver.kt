package app.activities.pending

import com.zaldelor.model.response.activities.ActivitiesResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

/**
 * Receives next-page results for the fragment's adapter.
 */
class ActivitiesObserver(private val fragment: PendingActivitiesFragment): DisposableSingleObserver<Any>() {
    override fun onError(e: Throwable) {
        if(e is HttpException){
            // Service unavailable: reload the feed from the first page
            if(e.code() == 503) {
                fragment.adapter!!.resetFeed()
                fragment.loadActivities()
            }
        }
    }

    override fun onSuccess(o: Any) {
        val activityListResponse = o as ActivitiesResponse
        // The page is added to the feed through appendActivities.
        fragment.adapter!!.appendActivities(activityListResponse)
    }
}
