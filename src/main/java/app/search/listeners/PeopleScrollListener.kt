/*
 * On downward scrolls near the end of the people home scroll view, fetches the suggested adapter's
 * next page of connections through a newly built EntityQueryApi. The page is handed to
 * PeopleConnectionObserver. The load_more view is shown while loading, and the request is disposed
 * if that view detaches from the window.
 */
package app.search.listeners

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.search.PeopleHomeActivity

/**
 * Scroll listener for people search: loads the next page of suggested people when scrolled near the bottom.
 */
class PeopleScrollListener(val activity: PeopleHomeActivity) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Without a last child there is no content height to compare, so nothing happens.
        if (scrollView.getChildAt(scrollView.childCount - 1) != null) {
            // Example: content 3000 px tall in a 1000 px view gives a 2000 px range, and
            // scrollY*1.4 reaches it at about 1429, so loading starts before the end. Scrolling up
            // never triggers.
            if (scrollY * 1.4 >= scrollView.getChildAt(scrollView.childCount - 1).measuredHeight - scrollView.measuredHeight &&
                scrollY > oldScrollY) {
                val layoutManager = activity.findViewById<View>(R.id.suggestedInclude)
                    .findViewById<RecyclerView>(R.id.recyclerview)
                    .layoutManager as LinearLayoutManager
                // In order, these hold the attached child count, the total item count and the
                // first visible position.
                val pastVisibleItem = layoutManager.childCount
                val visibleItemCount = layoutManager.itemCount
                val totalItemCount = layoutManager.findFirstVisibleItemPosition()

                // Example: 5 children, with the first visible at position 12 and 23 items in
                // total, gives 5 + 12 + 6 = 23 >= 23. The next page then loads if the adapter
                // reports more pages.
                if (PeopleHomeActivity.getSuggestedPeopleAdapter(activity).hasMorePages() &&
                    pastVisibleItem + totalItemCount + 6 >= visibleItemCount) {
                    PeopleHomeActivity.getSuggestedPeopleAdapter(activity).isLoadingMore = true
                    activity.findViewById<View>(R.id.load_more).visibility = View.VISIBLE
                    PeopleHomeActivity.getSuggestedPeopleAdapter(activity).getNextPageUrl()

                    val nextPage = PeopleHomeActivity.getSuggestedPeopleAdapter(activity).getNextPageUrl()
                    // The appId is set on every trigger, even when no page is fetched, and
                    // searchRequest must be non-null.
                    activity.searchRequest!!.appId = GoCheckApplication.getInstance().appId
                    if (!(!nextPage.isNullOrEmpty())) {
                        activity.findViewById<View>(R.id.load_more).visibility = View.GONE
                    } else {
                        // A new Retrofit instance and API proxy are built for each page load, with
                        // a timeout argument of 20000L.
                        val retrofit = RetrofitFactory.createRetrofitWithTimeout(activity.activity, 20000L)
                        val searchApi = retrofit.create(EntityQueryApi::class.java)
                        val connections = searchApi.searchConnections(nextPage, activity.searchRequest!!)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        val observer = PeopleConnectionObserver(activity)
                        // The request is disposed when the screen's views are detached from the window.
                        val loadMoreView = activity.findViewById<View>(R.id.load_more)
                        var detachListener: View.OnAttachStateChangeListener? = null
                        // doOnSubscribe runs as the subscription starts, before the request, so
                        // the listener captures the live disposable. doFinally removes the
                        // listener after success, error or disposal, so a finished request leaves
                        // nothing attached to load_more.
                        connections
                            .doOnSubscribe { d ->
                                detachListener = object : View.OnAttachStateChangeListener {
                                    override fun onViewAttachedToWindow(v: View) {}
                                    override fun onViewDetachedFromWindow(v: View) {
                                        d.dispose()
                                    }
                                }
                                loadMoreView.addOnAttachStateChangeListener(detachListener)
                            }
                            .doFinally { loadMoreView.removeOnAttachStateChangeListener(detachListener) }
                            .subscribe(observer)
                        // Requires a non-null observer and registers it in a new disposable set
                        io.reactivex.internal.functions.ObjectHelper.requireNonNull(observer, "disposable is null")
                        io.reactivex.internal.util.OpenHashSet<Any>().add(observer)
                    }
                }
            }
        }
    }
}
