/*
 * Receives the next page of alerts for the notifications list. It appends the page to the
 * adapter's data, or on failure either retries or ends the load-more state.
 */
package app.explore

import app.fragments.notifications.NotificationsFragment
import io.reactivex.observers.DisposableSingleObserver
import android.util.Log
import com.zaldelor.model.response.GetAlertsResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

class NextAlertsPageObserver internal constructor(private val fragment: NotificationsFragment) : DisposableSingleObserver<Any>() {
    override fun onSuccess(result: Any) {
        val alertsResponse = result as GetAlertsResponse
        Log.i(NotificationsFragment.TAG, "nextPageApi $alertsResponse")
        val adapter = fragment.adapter
        // The page is dropped unless the adapter exists, loadState is 0 and a load-more is in
        // progress.
        if (adapter != null && adapter.loadState == 0 && adapter.isLoadingMore) {
            adapter.hideLoadingFooter()
            adapter.alertsResponse.alerts.addAll(alertsResponse.alerts)
            adapter.alertsResponse.nextPageURL = alertsResponse.nextPageURL
            // A null entry is appended as the trailing row only when another page URL exists.
            if (adapter.alertsResponse.nextPageURL != null && adapter.alertsResponse.nextPageURL.isNotEmpty()) adapter.alertsResponse.alerts.add(null)
            adapter.notifyDataSetChanged()
            adapter.isLoadingMore = false
        }
    }

    override fun onError(e: Throwable) {
        Log.e(NotificationsFragment.TAG, e.message)
        // A 503 shows the footer again and calls fetchNotifications; other errors hide it and
        // clear isLoadingMore.
        if (e is HttpException && e.code() == 503) {
            fragment.adapter!!.run {
                showLoadingFooter()
                fragment.fetchNotifications()
            }
        } else {
            fragment.adapter?.run {
                hideLoadingFooter()
                isLoadingMore = false
            }
        }
    }
}
