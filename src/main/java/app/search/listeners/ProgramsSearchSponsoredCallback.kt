/*
 * Fills the sponsored programs section from a GetItemFollowingResponse. A non-empty item list
 * refreshes the given SuggestedProgramAdapter and shows sponsoredInclude; an empty list hides it.
 */
package app.search.listeners

import android.view.View
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.adapters.SuggestedProgramAdapter
import com.zaldelor.model.response.business.GetItemFollowingResponse

class ProgramsSearchSponsoredCallback(private val activity: ProgramsSearchActivity,
                                      private val adapter: SuggestedProgramAdapter) : ResultCallback {

    override fun onSuccess(result: Any) {
        // The cast throws ClassCastException if any other result type arrives.
        val response = result as GetItemFollowingResponse
        if (!response.items.isEmpty()) {
            adapter.refreshItems(response)
            activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.sponsoredInclude).visibility = View.VISIBLE
        } else {
            activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.sponsoredInclude).visibility = View.GONE
        }
    }

    override fun onError(e: Throwable) {
        // On error the adapter's loading footer is removed before the section is hidden.
        adapter.removeLoadingFooter()
        activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.sponsoredInclude).visibility = View.GONE
    }
}
