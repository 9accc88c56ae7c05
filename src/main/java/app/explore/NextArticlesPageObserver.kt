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
            // Only a 503 is handled. The adapter is marked unavailable and trending articles load
            // instead. Other errors are only logged.
            if (e is HttpException && e.code() == 503) {
                HomeFragment.getArticleRecyclerAdapter(fragment).removeLoadingItem()
                fragment.loadTrendingArticles()
            }
        }
    }
}
