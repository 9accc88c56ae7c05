/*
 * On swipe-to-refresh, clears the adapter's feed and reloads the first page.
 */
package app.activities.pending

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PostedRefreshListener(val fragment: MyActivitiesPostedFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.adapter!!.resetFeed()
        fragment.loadActivities()
    }
}
