/*
 * Watches the exam search scroll view and, on downward scrolls near the end, fetches the suggested
 * adapter's next page of entrance exams. The load_more view is shown while loading. The page goes
 * to ExamSearchLoadMoreObserver, whose subscription is kept in the activity's disposables.
 */
package app.search.listeners

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldelor.R
import com.zaldelor.activities.search.ExamSearchActivity

/**
 * Scroll listener for exam search: loads the next page of exams when scrolled near the bottom.
 */
class ExamScrollListener(val activity: ExamSearchActivity) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The last child of the scroll view is its content. Without one there is no height to
        // measure, so nothing happens.
        if (scrollView.getChildAt(scrollView.childCount - 1) != null) {
            // Fires early: with content 3000 px tall in a 1000 px view, the range is 2000 px, and
            // scrollY*1.4 reaches it at about 1429. Upward scrolls never trigger.
            if (scrollY * 1.4 >= scrollView.getChildAt(scrollView.childCount - 1).measuredHeight - scrollView.measuredHeight &&
                scrollY > oldScrollY) {
                val layoutManager = activity.findViewById<View>(R.id.homeView)
                    .findViewById<View>(R.id.suggestedInclude)
                    .findViewById<RecyclerView>(R.id.recyclerview)
                    .layoutManager as LinearLayoutManager
                // In order, these hold the attached child count, the total item count and the
                // first visible position.
                val pastVisibleItem = layoutManager.childCount
                val visibleItemCount = layoutManager.itemCount
                val totalItemCount = layoutManager.findFirstVisibleItemPosition()

                // Example: 5 children, with the first visible at position 12 and 23 items in
                // total, gives 5 + 12 + 6 = 23 >= 23. A page then loads if the adapter reports
                // more pages.
                if (ExamSearchActivity.getSuggestedAdapter(activity).hasMorePages() &&
                    pastVisibleItem + totalItemCount + 6 >= visibleItemCount) {
                    ExamSearchActivity.getSuggestedAdapter(activity).loadingMore = true
                    val vhView = activity.findViewById<View>(R.id.homeView)
                    vhView.findViewById<View>(R.id.load_more).visibility = View.VISIBLE
                    ExamSearchActivity.getSuggestedAdapter(activity).getNextPageUrl()
                    val nextPage = ExamSearchActivity.getSuggestedAdapter(activity).getNextPageUrl()
                    // A null or empty next page URL hides load_more again and sends no request.
                    if (!(!nextPage.isNullOrEmpty())) {
                        activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.load_more).visibility = View.GONE
                    } else {
                        // The request runs on the io scheduler, and its result is delivered on the
                        // main thread.
                        val exams = activity.nextPageService.getEntranceExams(nextPage)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        val observer = ExamSearchLoadMoreObserver(activity)
                        exams.subscribe(observer)
                        // Requires a non-null observer and registers it with the screen, which
                        // disposes it when it is destroyed
                        io.reactivex.internal.functions.ObjectHelper.requireNonNull(observer, "disposable is null")
                        activity.disposables.add(observer)
                    }
                }
            }
        }
    }
}
