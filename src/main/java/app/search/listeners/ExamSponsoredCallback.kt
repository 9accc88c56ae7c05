/*
 * Handles the sponsored businesses result. A non-empty list becomes the sponsored adapter's first
 * page and shows the sponsored section; an empty list or an error hides it.
 */
package app.search.listeners

import android.view.View
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.model.response.search.GetBusinessFollowingResponse

/**
 * Callback for sponsored institutes: shows the sponsored section when businesses arrive, hides it otherwise.
 */
class ExamSponsoredCallback(val activity: ExamSearchActivity) : ResultCallback {

    override fun onSuccess(result: Any) {
        // The result must be a GetBusinessFollowingResponse with a non-null businesses list, or
        // this throws.
        val response = result as GetBusinessFollowingResponse
        if (response.businesses!!.isNotEmpty()) {
            activity.sponsoredAdapter.replaceWithFirstPage(response)
            activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.sponsoredInclude).visibility = View.VISIBLE
        } else {
            activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.sponsoredInclude).visibility = View.GONE
        }
    }

    override fun onError(t: Throwable) {
        // On error, the adapter's loading footer is hidden along with the section.
        activity.sponsoredAdapter.hideLoadingFooter()
        activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.sponsoredInclude).visibility = View.GONE
    }
}
