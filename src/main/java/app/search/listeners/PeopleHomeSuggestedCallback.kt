/*
 * Fills the people home screen's suggested section from a GetConnectionResponse. A non-empty list
 * replaces the adapter's page and shows suggestedInclude; an empty list or an error hides it.
 */
package app.search.listeners

import android.view.View
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.search.PeopleHomeActivity
import com.zaldelor.model.response.GetConnectionResponse

class PeopleHomeSuggestedCallback(private val activity: PeopleHomeActivity) : ResultCallback {

    override fun onSuccess(result: Any) {
        // The cast throws ClassCastException if any other result type is delivered.
        val response = result as GetConnectionResponse
        if (response.connections.isNotEmpty()) {
            activity.suggestedPeopleAdapter.replacePage(response)
            activity.findViewById<View>(R.id.suggestedInclude).visibility = View.VISIBLE
        }else{
            activity.findViewById<View>(R.id.suggestedInclude).visibility = View.GONE
        }
    }

    override fun onError(e: Throwable) {
        activity.suggestedPeopleAdapter.hideLoadingFooter()
        activity.findViewById<View>(R.id.suggestedInclude).visibility = View.GONE
    }
}
