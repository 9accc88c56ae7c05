/*
 * Pull-to-refresh resets the adapter's feed and loads the first page again through loadActivities.
 */
package app.activities.pending

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val fragment: PendingActivitiesFragment): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.adapter!!.resetFeed()
        fragment.loadActivities()
    }
}
