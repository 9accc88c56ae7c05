package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.activities.Article
import l.a.w.b

class ArticleObserver(client: ApiService, callback: ResultCallback<Any>) : b() {
    val client: ApiService
    val callback: ResultCallback<Any>

    init {
        this.client = client
        this.callback = callback
    }

    /**
     * Errors are dropped unless the client is ready; then handleHttpError runs before the
     * callback.
     */
    override fun onError(e: Throwable) {
        if (client.isReady()) {
            client.handleHttpError(e)
            callback.onError(e)
        }
    }

    override fun onSuccess(res: Any) {
        // Any value that is not an Article throws ClassCastException.
        callback.onSuccess((res as Article))
    }
}
