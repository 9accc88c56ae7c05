/*
 * Fills the suggested institutes section with the first page of businesses and shows it, or hides
 * it when the list is empty. On error, the adapter's loading footer is removed and the section is
 * hidden. The response's businesses list must not be null, because !! throws otherwise.
 */
package app.search.listeners

import android.view.View
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.model.response.search.GetBusinessFollowingResponse

class SuggestedBusinessesCallback(private val activity: InstituteSearchActivity) : ResultCallback {
   override fun onError(throwable: Throwable) {
      activity.suggestedInstituteAdapter.hideLoadingFooter()
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.suggestedInclude).visibility = View.GONE
   }

   override fun onSuccess(result: Any) {
      val response = result as GetBusinessFollowingResponse
if		(response.businesses!!.isNotEmpty()) {
         activity.suggestedInstituteAdapter.replaceWithFirstPage(response)
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.suggestedInclude).visibility = View.VISIBLE
		} else {
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.suggestedInclude).visibility = View.GONE
}}}
