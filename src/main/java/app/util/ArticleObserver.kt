/*
 * Hands a Single's Article to a ResultCallback; errors go through ApiService's HTTP error handling
 * first.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.activities.Article
import io.reactivex.observers.DisposableSingleObserver

class ArticleObserver(client: ApiService, callback: ResultCallback) : DisposableSingleObserver<Any>() {
    val client: ApiService
    val callback: ResultCallback

    init {
        this.client = client
        this.callback = callback
    }

    override fun onError(e: Throwable) {
        // Errors reach neither handleHttpError nor the callback once the context is gone.
        if (client.isContextAlive) {
            client.handleHttpError(e)
            callback.onError(e)
        }
    }

    override fun onSuccess(res: Any) {
        // A value that is not an Article throws here and the callback is not called.
        callback.onSuccess((res as Article))
    }
}
