package app.activities

import com.zaldelor.model.response.activities.GetArticlesResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

/**
 * Handles exactly one page response per request.
 */
class ArticleResponseObserver(private val fragment: ArticleListFragment) :
    DisposableSingleObserver<GetArticlesResponse>() {
    /**
     * Adds this page after the rows already shown.
     */
    override fun onSuccess(response: GetArticlesResponse) {
        fragment.adapter?.appendArticles(response)
    }

    override fun onError(e: Throwable) {
        // On service unavailable, reload the list from the first page
        if (e is HttpException && e.code() == 503) {
            // Reloads from the first page with the same request. Other errors end this page load;
            // the loading row stays as the next-page marker, so a later scroll asks again.
            fragment.adapter?.showLoadingItem()
            fragment.articleRequests.add(fragment.loadArticles())
        } else {
            fragment.adapter?.isLoading = false
        }
    }
}
