/*
 * Receives the next page of suggested institutes, merges it into suggestedInstituteAdapter, and
 * hides the load_more view inside homeView.
 */
package app.search.listeners

import android.util.Log
import android.view.View
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.model.response.search.GetBusinessFollowingResponse

class BusinessFollowingObserver(val activity: InstituteSearchActivity) : io.reactivex.observers.DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        activity.suggestedInstituteAdapter.mergeNextPage(t as GetBusinessFollowingResponse)
        val homeView: View = activity.findViewById(R.id.homeView)
        // Both success and error hide load_more, so the view does not stay visible whichever way
        // the request ends.
        AppHelpers.setViewVisibility(homeView, R.id.load_more, "homeView.load_more", View.GONE)
    }

    override fun onError(e: Throwable) {
        val homeView: View = activity.findViewById(R.id.homeView)
        AppHelpers.setViewVisibility(homeView, R.id.load_more, "homeView.load_more", View.GONE)
        // Log.e needs a non-null message, so a null message is logged as an empty string with the
        // throwable attached.
        Log.e(InstituteSearchActivity.TAG, e.message ?: "", e)

    }

}
