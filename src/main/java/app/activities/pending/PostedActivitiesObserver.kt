/*
 * Handles a next-page reply: a success is cast to ActivitiesResponse and appended to the adapter.
 * An HTTP 503 clears the feed and reloads from the first page, and every other error is ignored.
 */
package app.activities.pending

import com.zaldelor.model.response.activities.ActivitiesResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class PostedActivitiesObserver(val fragment: MyActivitiesPostedFragment) : DisposableSingleObserver<Any>() {
    override fun onError(t: Throwable) {
        if (t is HttpException) {
            if (t.code() == 503) {
                fragment.adapter!!.resetFeed()
                fragment.loadActivities()
            }
        }
    }

    override fun onSuccess(obj: Any) {
        val activitiesResponse = obj as ActivitiesResponse
        fragment.adapter!!.appendActivities(activitiesResponse)
    }
}
