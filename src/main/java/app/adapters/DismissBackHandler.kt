/*
 * Dismiss callback that presses back on the feed adapter's activity. Kinds 0, 1 and 2 all need an
 * ActivityFeedAdapter.ActivityViewHolder as holder, and any other kind throws
 * NullPointerException.
 */
package app.adapters

import app.callbacks2.DismissCallback

class DismissBackHandler(
    val kind: Int,
    val holder: Any?
) : DismissCallback {

    override fun onDismiss() {
        when (kind) {
            0 -> (holder as ActivityFeedAdapter.ActivityViewHolder).adapter.activity.onBackPressed()
            1 -> (holder as ActivityFeedAdapter.ActivityViewHolder).adapter.activity.onBackPressed()
            2 -> (holder as ActivityFeedAdapter.ActivityViewHolder).adapter.activity.onBackPressed()
            else -> throw NullPointerException()
        }
    }
}
