/*
 * Receives one page of entrance exams from an RxJava Single, stops the pull-to-refresh spinner on
 * success and on failure, and appends a successful page to the activity's exam adapter.
 */
package app.profile.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zaldelor.R
import com.zaldelor.activities.profile.MultipleEntitiesFollowActivity
import com.zaldelor.model.response.EntranceExamsResponse
import io.reactivex.observers.DisposableSingleObserver

class EntranceExamsSubscriber(private val activity: MultipleEntitiesFollowActivity) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        e.message
        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeView)
        swipeRefreshLayout.isRefreshing = false

    }

    override fun onSuccess(result: Any) {
        val realmResult = result as EntranceExamsResponse
        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeView)
        // The spinner is stopped before the adapter is updated, so it is cleared even if appending
        // throws.
        swipeRefreshLayout.isRefreshing = false

        activity.examFollowingAdapter.appendPage(realmResult)

    }
}
