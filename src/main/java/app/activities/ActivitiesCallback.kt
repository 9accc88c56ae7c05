package app.activities

import com.zaldelor.model.response.activities.ActivitiesResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

internal class ActivitiesCallback(private val fragment: ActivityListFragment) : DisposableSingleObserver<ActivitiesResponse>() {
    override fun onError(e: Throwable) {
        if (e is HttpException) {
            // A 503 on a later page restarts the whole feed from the first page. Other errors are
            // dropped.
            if (e.code() == 503) {
                fragment.adapter!!.resetFeed()
                fragment.loadActivities()
            }
        }
    }

    override fun onSuccess(response: ActivitiesResponse) {
        fragment.adapter!!.appendActivities(response)
    }
}
