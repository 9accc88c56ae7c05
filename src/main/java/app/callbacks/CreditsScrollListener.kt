/*
 * Loads the next page of credit transactions when the NestedScrollView is scrolled down to its
 * bottom. It first compares the scroll offset with the last child's height, then uses the
 * RecyclerView's layout manager to check that the last list item is showing. It then marks the
 * transactions adapter as loading and requests its next page URL through a client built with a
 * 20000 ms timeout. The result goes to CreditsTransactionObserver, which is added to the
 * activity's disposables.
 */
package app.callbacks

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import com.zaldelor.R
import com.zaldelor.activities.user.GocheckCreditsActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper

class CreditsScrollListener(private val activity: GocheckCreditsActivity) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

        val childCount = view.childCount
        if (view.getChildAt(childCount - 1) != null) {
            val v = view.getChildAt(view.childCount - 1)
            // This is the maximum scroll offset: the content height minus the viewport height, for
            // example 3000 - 1800 = 1200.
            val firstPhysicalPixel = v.measuredHeight - view.measuredHeight
            // The scrollY > oldScrollY condition makes only downward movement at the bottom
            // trigger a load; scrolling back up does not.
            if (scrollY >= firstPhysicalPixel && scrollY > oldScrollY) {
                val transactionRecyclerview = activity.findViewById<RecyclerView>(R.id.transactionalRecyclerview)
                // The cast throws if the RecyclerView is missing or its layout manager is not a
                // LinearLayoutManager.
                val linearLayoutManager = transactionRecyclerview?.layoutManager as LinearLayoutManager
                val visibleItemCount = linearLayoutManager.childCount
                val totalItemCount = linearLayoutManager.itemCount
                val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()

                // Load the next page once the end of the list is reached
                if (GocheckCreditsActivity.getTransactionsAdapter(activity).hasMorePages() && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                    // The adapter is marked as loading before the URL is checked.
                    GocheckCreditsActivity.getTransactionsAdapter(activity).loading = true
                    GocheckCreditsActivity.getTransactionsAdapter(activity).getNextPageUrl()
                    val nextPageURL = GocheckCreditsActivity.getTransactionsAdapter(activity).getNextPageUrl()
                    if (nextPageURL != null && !nextPageURL.isEmpty()) {
                        // 20000L is passed as the timeout; getTransactions fetches the full
                        // next-page URL that the adapter supplied.
                        val observable = RetrofitFactory.createRetrofitWithTimeout(activity.context, 20000L)
                                .create(EntityQueryApi::class.java)
                                .getTransactions(nextPageURL)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        val observer = CreditsTransactionObserver(activity)
                        observable.subscribeWith(observer)
                        ObjectHelper.requireNonNull(observer, "disposable is null")
                        activity.disposables.add(observer)
                    }
                }
            }
        }

    }
}
