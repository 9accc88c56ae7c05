package app.listeners

import com.zaldelor.activities.common.ArticleSearchActivity
import com.zaldelor.model.response.activities.GetArticlesResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

/**
 * Handles article search results by feeding the adapter, and on HTTP 503 pauses loading and offers
 * a retry.
 */
class ArticleSearchObserver(private val activity: ArticleSearchActivity)
    : DisposableSingleObserver<GetArticlesResponse>() {

    override fun onSuccess(data: GetArticlesResponse) {
        activity.articleRecyclerAdapter.appendArticles(data)
    }

    override fun onError(error: Throwable) {
        // Only a 503 response changes the UI; any other error is ignored.
        if (error is HttpException && error.code() == 503) {
            // Drops the loading row; isLoading stays set, so scrolling asks for no more pages.
            activity.articleRecyclerAdapter.removeLoadingItem()
            activity.showRetryButton()
        }
    }
}
