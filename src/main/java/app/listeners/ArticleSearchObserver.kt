package app.listeners

import com.zaldelor.activities.common.ArticleSearchActivity
import com.zaldelor.model.response.activities.GetArticlesResponse
import io.reactivex.observers.DisposableSingleObserver

/**
 * Handles article search results by feeding the adapter, and on an error pauses loading and offers
 * a retry.
 */
class ArticleSearchObserver(private val activity: ArticleSearchActivity)
    : DisposableSingleObserver<GetArticlesResponse>() {

    override fun onSuccess(data: GetArticlesResponse) {
        activity.articleRecyclerAdapter.appendArticles(data)
    }

    override fun onError(error: Throwable) {
        // Any error, a 503 or another, drops the loading row; isLoading stays set, so scrolling
        // asks for no more pages until the retry.
        activity.articleRecyclerAdapter.removeLoadingItem()
        activity.showRetryButton()
    }
}
