package app.search.listeners

import app.callbacks2.ActionCallback
import com.zaldelor.activities.search.InstituteSearchActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InstituteLoadMoreAction(private val activity: InstituteSearchActivity) : ActionCallback {
   override fun onAction() {
      val  url = activity.instituteSearchAdapter.followingResponse.nextPageURL
// A null or empty next-page URL means no more pages, so the loading row is removed instead of
// sending a request.
if		(url.isNullOrEmpty()) {
         activity.instituteSearchAdapter.hideLoadingRow()
		} else {
         // The next page is fetched on the IO scheduler and delivered on the main thread; the
         // adapter's set is disposed with the screen.
         activity.instituteSearchAdapter.disposables?.add(activity.nextPageService.searchBusinesses(url, activity.searchRequest!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(BusinessFollowingErrorObserver(activity)))
}}}
