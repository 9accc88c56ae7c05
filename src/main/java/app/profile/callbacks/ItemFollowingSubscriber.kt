/*
 * Receives one page of followed items from an RxJava Single, stops the pull-to-refresh spinner in
 * both outcomes, and appends a successful page to the activity's programs adapter.
 */
package app.profile.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zaldelor.R
import com.zaldelor.activities.profile.MultipleEntitiesFollowActivity
import com.zaldelor.model.response.business.GetItemFollowingResponse
import io.reactivex.observers.DisposableSingleObserver

class ItemFollowingSubscriber(private val activity: MultipleEntitiesFollowActivity) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        e.message
        // On failure the list keeps whatever pages it already has; only the spinner is reset.
        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeView)
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onSuccess(result: Any) {
        val followingResponse = result as GetItemFollowingResponse
        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeView)
        swipeRefreshLayout.isRefreshing = false

        activity.programsFollowingAdapter.appendItems(followingResponse)
    }
}
