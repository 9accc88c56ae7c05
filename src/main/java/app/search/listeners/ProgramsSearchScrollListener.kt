/*
 * Requests more suggested programs as the nested scroll view nears its bottom while scrolling
 * down. It first compares the scroll position with the content height, then the suggested
 * RecyclerView's visible range. A request goes out only when the adapter has items, no pending
 * loads, is not already loading and has a next-page URL. The request reuses searchRequest, shows
 * load_more, sets isLoading, and ProgramsLoadMoreObserver receives the page.
 */
package app.search.listeners

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import com.zaldelor.R
import com.zaldelor.activities.search.ProgramsSearchActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ProgramsSearchScrollListener(private val activity: ProgramsSearchActivity)
    : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The last child holds the scrolled content; with no child there is nothing to measure.
        if (nestedScrollView.getChildAt(nestedScrollView.childCount - 1) != null) {
            val view = nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
            // diff is how far the view can scroll: content 3000 px tall in a 1000 px view gives
            // diff 2000.
            val diff = view.measuredHeight - nestedScrollView.measuredHeight
            // Scaling scrollY by 1.4 fires before the bottom: with diff 2000, scrollY 1429 gives
            // 2000.6 and passes. Only downward movement counts.
            if (scrollY * 1.4 >= diff && scrollY > oldScrollY) {
                val recyclerView = activity.findViewById<View>(R.id.homeView)
                        .findViewById<View>(R.id.suggestedInclude)
                        .findViewById<View>(R.id.recyclerview) as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                var pastVisiblesItems: Int
                val visibleItemCount = layoutManager.childCount
                var totalItemCount = layoutManager.itemCount
                pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()

                val suggestedProgramAdapter = activity.suggestedProgramAdapter
                var size = suggestedProgramAdapter.response.items.size
                var nextPage = suggestedProgramAdapter.response.nextPageURL.isEmpty()


                if (suggestedProgramAdapter.response.items.size > 0) {
                    // These guards block a second request: pendingLoads must be zero and isLoading
                    // false.
                    if (suggestedProgramAdapter.pendingLoads == 0) {
                        if (suggestedProgramAdapter.isLoading) {
                        } else {
                            if (!suggestedProgramAdapter.response.nextPageURL.isEmpty()) {
                                // Fires once the last visible row is within six of the end: first
                                // visible 10, 5 visible and 21 items gives 21 >= 21.
                                if (pastVisiblesItems + visibleItemCount + 6 >= totalItemCount) {
                                    // isLoading is set before the request starts, so later scroll
                                    // events skip this branch.
                                    activity.suggestedProgramAdapter.isLoading = true
                                    activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.load_more).visibility = View.VISIBLE
                                    activity.suggestedProgramAdapter.nextPageUrl
                                    val nextPageUrl: String? = activity.suggestedProgramAdapter.nextPageUrl

                                    if (nextPageUrl != null && nextPageUrl.isNotEmpty()) {
                                        val contentObservable = RetrofitFactory
                                                .createRetrofitWithTimeout(
                                                        activity.activity,
                                                        20000
                                                )
                                                .create<EntityQueryApi?>(EntityQueryApi::class.java)
                                                .searchItemFollowing(nextPageUrl, activity.searchRequest!!)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())

                                        val observer = ProgramsLoadMoreObserver(activity)
                                        contentObservable.subscribe(observer)
                                        CompositeDisposable().add(observer)
                                    } else {
                                        // With no usable URL the indicator is hidden again.
                                        activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.load_more).visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
