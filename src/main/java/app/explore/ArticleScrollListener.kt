/*
 * Drives article paging for HomeFragment from scroll changes on its NestedScrollView. Each change
 * updates the fragment's scroll-up visibility. A downward scroll that reaches the bottom of the
 * content, while the adapter reports more to load and the trending list's last item is visible,
 * marks the adapter as loading. It then fetches the adapter's next page URL on an IO thread and
 * delivers the result to NextArticlesPageObserver on the main thread.
 */
package app.explore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldelor.R

class ArticleScrollListener(private val fragment: HomeFragment):NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

        val view = v.getChildAt(v.childCount - 1)
        if (view!=null){

            // diff is the largest reachable scrollY: for example, content 3000 px tall in a 1200
            // px view gives 1800, so a scrollY of 1800 means the bottom.
            val diff = ( view.measuredHeight-  v.measuredHeight)


            fragment.articleRecyclerAdapter.itemCount
            val adapterSize = fragment.articleRecyclerAdapter.itemCount
            val articleRequest = fragment.articleRequest!!
            // The button shows only when more than one page of articles is loaded and the scroll
            // is past 1000 px.
            fragment.updateScrollUpVisibility(adapterSize > articleRequest.pageLimit && scrollY > 1000)

            val recyclerView = fragment.requireView().findViewById<View>(R.id.trendingNewsInclude)?.findViewById<RecyclerView>(R.id.recyclerview)
            val mLayoutManager = recyclerView?.layoutManager as LinearLayoutManager
            val firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
            val totalItemCount = mLayoutManager.itemCount
            val visibleItemCount = mLayoutManager.childCount


            // Load the next page once the bottom of the scroll content is reached
            if (scrollY >= (diff) && scrollY > oldScrollY) {
                // The last item counts as visible when the first visible position plus the visible
                // count reaches the total; for example, 8 + 5 >= 13 passes.
                if (fragment.articleRecyclerAdapter.hasMoreToLoad() &&
                        firstVisibleItem + visibleItemCount >= totalItemCount) {

                    fragment.articleRecyclerAdapter.isLoading = true

                    // Calls the article service
                    fragment.articleRecyclerAdapter.getNextPageUrl()
                    val mNextPageUrl = fragment.articleRecyclerAdapter.getNextPageUrl()

                    // A null or empty next URL means there is no further page, so the loading row
                    // is removed and no request is made.
                    if (mNextPageUrl.isNullOrEmpty()) {
                        fragment.articleRecyclerAdapter.removeLoadingItem()
                    } else {
                        val disposables = fragment.disposables
                        val nextArticlesPageObserver = NextArticlesPageObserver(fragment)
                        fragment.nextPageService
                                .getArticles(mNextPageUrl!!)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(nextArticlesPageObserver)


                        disposables.add(nextArticlesPageObserver)
                    }
                }
            }
        }
    }
}
