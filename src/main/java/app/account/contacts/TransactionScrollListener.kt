/*
 * Watches the fragment's outer NestedScrollView and fetches the next transactions page when the
 * user scrolls down to the bottom. It checks that the adapter reports more pages and that the last
 * list item is in view. It then sends a request to the adapter's next page URL, and
 * NextPageObserver delivers the result. Each request is added to the fragment's disposables.
 */
package app.account.contacts

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import com.zaldelor.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TransactionScrollListener(private val fragment: InstituteCreditsFragment) :
    NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val childCount = v.childCount
        if (v.getChildAt(childCount - 1) != null) {
            // The bottom is reached when scrollY reaches the content height minus the viewport
            // height. For example, content 2000 and viewport 800 give scrollY >= 1200. Requiring
            // scrollY > oldScrollY limits this to downward scrolls.
            if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight
                && scrollY > oldScrollY
            ) {
                val linearLayoutManager =
                    fragment.requireView().findViewById<RecyclerView>(R.id.transactionalRecyclerview)?.layoutManager as LinearLayoutManager
                val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                val visibleItemCount = linearLayoutManager.getChildCount()
                val totalItemCount = linearLayoutManager.getItemCount()

                // The !! needs the adapter to exist; it is created in onViewCreated before this
                // listener is attached.
                if (fragment.transactionsAdapter?.hasMorePages()!!) {
                    // True once the last item is laid out. For example, first visible 10 plus 5
                    // visible children against 15 items.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount) {

                        fragment.transactionsAdapter?.loading = true

                        InstituteCreditsFragment.TAG.plus((fragment.transactionsAdapter?.getNextPageUrl()))


                        val nextPageUrl = fragment.transactionsAdapter?.getNextPageUrl()

                        // A null or empty next page URL means no request is sent, although loading
                        // has already been set.
                        nextPageUrl?.let {
                            if (it.isNotEmpty())

                                fragment.disposables.add(
                                    RetrofitFactory.createRetrofitWithTimeout(
                                        fragment.requireActivity()
                                        , 20000
                                    ).create(
                                        EntityQueryApi::class.java
                                    )
                                        .getTransactions(it)
                                        .subscribeOn(
                                            Schedulers.io()
                                        )
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(NextPageObserver(fragment))!!
                                )
                        }

                    }
                }
            }
        }
    }
}
