/*
 * Fills the suggested programs section. A non-empty GetItemFollowingResponse refreshes the
 * activity's suggestedProgramAdapter and shows suggestedInclude; an empty list hides it.
 */
package app.search.listeners

import android.view.View
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.model.response.business.GetItemFollowingResponse

class ProgramsSearchSuggestedCallback(private val activity: ProgramsSearchActivity) : ResultCallback {

    override fun onSuccess(result: Any) {
        val response = result as GetItemFollowingResponse
        if (!response.items.isEmpty()) {
            // ProgramsSearchScrollListener reads this same adapter's response when paging.
            activity.suggestedProgramAdapter.refreshItems(response)
            activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.suggestedInclude).visibility = View.VISIBLE
        } else {
            activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.suggestedInclude).visibility = View.GONE
        }
    }

    override fun onError(e: Throwable) {
        val tag = ProgramsSearchActivity.TAG
        e.message
        // On error the loading footer is removed and the section hidden, so no spinner is left
        // showing.
        activity.suggestedProgramAdapter.removeLoadingFooter()
        activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.suggestedInclude).visibility = View.GONE
    }
}
