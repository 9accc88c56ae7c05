package app.search.listeners

import android.view.View
import com.zaldelor.R
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class ProgramsLoadMoreObserver(val activity: ProgramsSearchActivity) : DisposableSingleObserver<Any>() {
   override fun onError(e: Throwable) {
   // The load-more indicator is hidden on failure as well, so it never stays visible, and the
   // paging flag is cleared, so a later scroll asks for the page again.
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.load_more).visibility = View.GONE
   activity.suggestedProgramAdapter.isLoading = false
if		(e is HttpException) {
         e.code()
      }
   }

   override fun onSuccess(t: Any) {
	  val response = t as GetItemFollowingResponse
        // Results are appended to the suggested adapter, not programAdapter. Earlier pages stay in
        // place.
        activity.suggestedProgramAdapter.appendItems(response)
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.load_more).visibility = View.GONE
   }}
