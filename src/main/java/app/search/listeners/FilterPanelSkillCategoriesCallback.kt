/*
 * Handles replies for the skill-category request on the sliding filter panel. It uses
 * adapter.position as a counter of pending requests and loadingFlag as a marker that the list is
 * still loading.
 */
package app.search.listeners

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetSkillCategoriesResponse

class FilterPanelSkillCategoriesCallback(val host: SlidingFilterPanel) : ResultCallback {
    override fun onError(e: Throwable?) {
        // The removal branch expects skillCategories to be non-empty, because removeAt(size - 1)
        // throws on an empty list.
        if ((host.adapter.position == 0 && host.adapter.loadingFlag) || (host.adapter.position == 1 && !host.adapter.loadingFlag)) {
            host.adapter.categories.skillCategories.removeAt(host.adapter.categories.skillCategories.size - 1);
            // After the removal, size equals the index of the item just removed, so that index is
            // what gets passed to notifyItemRemoved.
            host.adapter.notifyItemRemoved(host.adapter.categories.skillCategories.size)
            if (host.adapter.position == 1)
                host.adapter.position = 0
        } else
            host.adapter.position = --host.adapter.position

    }

    /**
     * Only the reply that arrives while position is 1 is applied, and it brings the counter to 0.
     * A reply at position 3 only lowers the counter to 2 and discards its data, and a reply at
     * position 0 changes nothing.
     */
    override fun onSuccess(successData: Any) {
        successData.toString()
        if (host.adapter.position == 1) {
            host.adapter.position = --host.adapter.position

            (successData as GetSkillCategoriesResponse).let {
                host.adapter.categories.skillCategories.clear()
                host.adapter.categories.skillCategories.addAll(it.skillCategories)
                host.adapter.notifyDataSetChanged()
            }
            host.adapter.loadingFlag = false
        } else if (host.adapter.position != 0)
            host.adapter.position = --host.adapter.position
    }
}
