/*
 * Replaces both the adapter's shown and full tag lists with the loaded hashtags and refreshes the
 * list; load errors are ignored.
 */
package app.explore.listeners

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.tags.HashTag
import com.zaldelor.activities.explore.ChooseActivityTags

class TagsLoadCallback(val tags: ChooseActivityTags) : ResultCallback {
    override fun onError(e: Throwable) {
        // failures are ignored
    }

    override fun onSuccess(result: Any) {
           val adapter = tags.tagAdapter!!
           val list = result as ArrayList<HashTag>
           // Each list gets the elements added on its own, so clearing one later leaves the other
           // intact.
           adapter.shownTags.clear()
           adapter.shownTags.addAll(list)
           adapter.allTags.clear()
           adapter.allTags.addAll(list)
           adapter.notifyDataSetChanged()
    }

}
