/*
 * Fills the sponsoredInclude section with the first page of trending institutes and shows it. A
 * null or empty businesses list hides the section. On error, the trending adapter's loading footer
 * is removed and the section is hidden.
 */
package app.search.listeners

import android.view.View
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.model.response.search.GetBusinessFollowingResponse

class TrendingInstituteCallback(private val activity: InstituteSearchActivity, private val trendingAdapter: TrendingInstituteAdapter) : ResultCallback {
   override fun onError(throwable: Throwable) {
      trendingAdapter.hideLoadingFooter()
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.sponsoredInclude).visibility = View.GONE
   }

   override fun onSuccess(result: Any) {
      val response = result as GetBusinessFollowingResponse
// isNullOrEmpty lets a null list count as empty here, whereas SuggestedBusinessesCallback asserts
// the list is non-null.
if		(!response.businesses.isNullOrEmpty()) {
   trendingAdapter.replaceWithFirstPage(response)
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.sponsoredInclude).visibility = View.VISIBLE
	} else {
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.sponsoredInclude).visibility = View.GONE
}}}
