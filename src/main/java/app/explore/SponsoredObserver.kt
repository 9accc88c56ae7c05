/*
 * Fills HomeFragment's sponsored section from a GetBusinessFollowingResponse. A non-empty business
 * list replaces the adapter's contents with this first page and shows the section, while an empty
 * list hides it. On error, the adapter's loading footer is hidden and the section is hidden too.
 */
package app.explore

import android.view.View
import com.zaldelor.R
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import app.callbacks2.ResultCallback

class SponsoredObserver(private val fragment: HomeFragment,
                        private val adapter: TrendingInstituteAdapter):ResultCallback {

    override fun onError(error: Throwable) {
        adapter.hideLoadingFooter()
        fragment.requireView().findViewById<View>(R.id.sponsoredInclude).visibility = View.GONE
    }

    override fun onSuccess(result: Any) {
        val response = result as GetBusinessFollowingResponse

        if (response.businesses!!.isNotEmpty()) {
            adapter.replaceWithFirstPage(response)
            fragment.requireView().findViewById<View>(R.id.sponsoredInclude).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<View>(R.id.sponsoredInclude).visibility = View.GONE
        }

    }
}
