/*
 * Loads further pages of the suggested institutes list as the user scrolls the outer scroll view
 * downward near its end. Paging happens only when the list's last loaded rows are in view and the
 * adapter reports more pages. In that case it shows the load-more indicator, marks the adapter as
 * loading and requests the next page on the IO scheduler. The result is delivered on the main
 * thread to BusinessFollowingObserver, and the subscription is held in the screen's disposables.
 */
package app.search.listeners

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InstituteScrollListener(private val activity: InstituteSearchActivity) : NestedScrollView.OnScrollChangeListener {
   override fun onScrollChange(v : NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
// The last child's measured height is the content height. Example for the threshold: 3000 px of
// content in a 1000 px view passes from scrollY 1429, since 1429 × 1.4 = 2000.6 ≥ 2000.
if		(v.getChildAt(v.childCount - 1) != null) {
 // Only page when scrolling down close to the bottom of the content
 if (!(scrollY * 1.4 >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) || scrollY <= oldScrollY)  return

          val  layoutManager = activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.suggestedInclude).findViewById<RecyclerView>(R.id.recyclerview).layoutManager as LinearLayoutManager
          val  visibleItemCount = layoutManager.childCount
          val  totalItemCount  = layoutManager.itemCount
          val  pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

          // Paging starts when the rows shown plus the rows scrolled past come within 6 of the
          // total. For example, 5 visible rows, first visible at 10 and 21 items give 5 + 10 + 6 =
          // 21 ≥ 21.
          if (activity.suggestedInstituteAdapter.hasMorePages() && (visibleItemCount + pastVisibleItems + 6) >= totalItemCount) {
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.load_more).visibility = View.VISIBLE
            activity.suggestedInstituteAdapter.loadingMore = true

            val  nextPageUrl = activity.suggestedInstituteAdapter.nextPageUrl
           // With a null or empty next-page URL, nothing is requested and the indicator is hidden
           // again.
           if (nextPageUrl != null && nextPageUrl.isNotEmpty()) {
           activity.searchScreenDisposables.add(activity.nextPageService.searchBusinesses(nextPageUrl, activity.searchRequest!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(BusinessFollowingObserver(activity)))}
else {
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.load_more).visibility = View.GONE}
	}}}}
