package app.explore

import io.reactivex.observers.DisposableSingleObserver
import android.util.Log
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.zaldelor.model.response.activities.GetArticlesResponse

class NextArticlesPageObserver(private val fragment: HomeFragment) : DisposableSingleObserver<Any>() {
    override fun onSuccess(o: Any) {
        val articlesResponse = o as GetArticlesResponse

        Log.i(HomeFragment.TAG, "nextPageApi $articlesResponse ")
        HomeFragment.getArticleRecyclerAdapter(fragment).appendArticles(articlesResponse)
    }


    override fun onError(e: Throwable) {
        with(HomeFragment.TAG)
        {
            Log.e(this, e.message)
            // On a 503 the adapter is marked unavailable and trending articles load instead. Other
            // errors end this page load; the loading row stays as the next-page marker, so a later
            // scroll asks again.
            if (e is HttpException && e.code() == 503) {
                HomeFragment.getArticleRecyclerAdapter(fragment).removeLoadingItem()
                fragment.loadTrendingArticles()
            } else {
                HomeFragment.getArticleRecyclerAdapter(fragment).isLoading = false
            }
        }
    }
}
