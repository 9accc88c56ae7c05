/*
 * Loads the next page of articles when the adapter asks for more. If the adapter has a next-page
 * URL, it sends the same search request there through a client with a 2000 ms timeout, on an io
 * thread, and gives the result to ArticleResponseObserver on the main thread. The subscription
 * joins articleRequests, so onDestroyView cancels it.
 */
package app.activities

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ArticleRetryCallback(private val fragment: ArticleListFragment) : ActionCallback {
    override fun onAction() {
        val nextPageUrl = fragment.adapter!!.getNextPageUrl()

        // Load the next page if there is one, otherwise drop the loading row
        if (nextPageUrl.isNotEmpty()) {
            val entityQueryApi = RetrofitFactory.createRetrofitWithTimeout(
                fragment.requireActivity(),
                2000L
            ).create(EntityQueryApi::class.java)

            fragment.articleRequests.add(entityQueryApi.searchArticles(
                nextPageUrl,
                fragment.searchRequest!!
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ArticleResponseObserver(fragment)))
        } else {
            // An empty URL means there are no more pages, so the loading row is removed.
            fragment.adapter?.removeLoadingItem()
        }
    }
}
