/*
 * Replaces the suggestion adapter's tags with the recommended tags from the server, keeps the full
 * response on the adapter, and redraws the list. Errors are ignored.
 */
package app.network.callbacks

import com.zaldelor.activities.network.CreateNetworkActivity
import com.zaldelor.model.response.RecommendedTagsResponse
import io.reactivex.observers.DisposableSingleObserver

class RecommendedTagsCallback(val activity: CreateNetworkActivity) : DisposableSingleObserver<Any>() {

    override fun onSuccess(t: Any) {
        val tagsResponse = t as RecommendedTagsResponse
        val suggestionAdapter = activity.suggestionAdapter!!
        suggestionAdapter.tagsResponse = tagsResponse
        suggestionAdapter.tags.clear()
        suggestionAdapter.tags.addAll(tagsResponse.recommendedTags)
        if (suggestionAdapter.activity is CreateNetworkActivity) {
            val createTagActivity = suggestionAdapter.activity
            // The argument is true only for an empty list; for example, zero recommended tags
            // passes true.
            createTagActivity.setSuggestionsVisible(suggestionAdapter.tags.size == 0)
        }
        suggestionAdapter.notifyDataSetChanged()
    }

    override fun onError(e: Throwable) {
        e.message
    }
}
