/*
 * Handles one next-page activities request for ExploreFragment. A success is cast to
 * ActivitiesResponse and appended to the feed adapter, and an HTTP 503 resets the feed and reloads
 * its first page.
 */
package app.explore

import io.reactivex.observers.DisposableSingleObserver
import com.zaldelor.model.response.activities.ActivitiesResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

class ActivitiesObserver(private val fragment: ExploreFragment): DisposableSingleObserver<Any>() {

    override fun onError(error: Throwable)   {

        if (error is HttpException && error.code() == 503) {

            fragment.adapter?.resetFeed()
            fragment.loadOtherActivities()

        } else {

            error.message
        }
    }

    override fun onSuccess(result: Any) {

        val activitiesResponse = result as ActivitiesResponse
        fragment.adapter?.appendActivities(activitiesResponse)

    }
}
