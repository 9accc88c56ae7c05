/*
 * Receives one page of people connections from an RxJava Single, stops the activity's
 * pull-to-refresh spinner whether the request succeeds or fails, and appends a successful page to
 * the people adapter.
 */
package app.profile.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zaldelor.R
import com.zaldelor.activities.profile.MultipleEntitiesFollowActivity
import com.zaldelor.model.response.GetConnectionResponse
import io.reactivex.observers.DisposableSingleObserver

class ConnectionsSubscriber(private val activity: MultipleEntitiesFollowActivity) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        e.message
        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeView)
        swipeRefreshLayout.isRefreshing = false

    }

    override fun onSuccess(result: Any) {
        // A result of any other type throws a ClassCastException here, before the spinner is
        // reset.
        val followingResponse = result as GetConnectionResponse
        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeView)
        swipeRefreshLayout.isRefreshing = false

        activity.peopleFollowingAdapter.appendPage(followingResponse)
    }
}
