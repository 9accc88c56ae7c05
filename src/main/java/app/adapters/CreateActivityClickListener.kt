/*
 * Click listener that opens CreateActivity for the feed adapter's current node. It passes the
 * current user id as entityId, nodeName as itemId, and nodeType, then plays the left-to-right
 * transition.
 */
package app.adapters

import android.content.Intent
import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.explore.CreateActivity

class CreateActivityClickListener(
    val holder: ActivityFeedAdapter.ViewCacheHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        val createActivityIntent = Intent(holder.adapter.activity, CreateActivity::class.java)
        createActivityIntent.putExtra("entityId", holder.adapter.currentUserId)
        createActivityIntent.putExtra("itemId", holder.adapter.nodeName)
        createActivityIntent.putExtra("nodeType", holder.adapter.nodeType)
        // Request code 444 is the value the host activity's onActivityResult must match to see the
        // new activity's result.
        holder.adapter.activity.startActivityForResult(createActivityIntent, 444)
        AppUtils.animateLeftToRight(holder.adapter.activity)
    }
}
