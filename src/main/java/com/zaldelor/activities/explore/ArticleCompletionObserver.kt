package com.zaldelor.activities.explore

import io.reactivex.observers.DisposableCompletableObserver

/**
 * Completion and errors of the click-conversion request are both ignored.
 */
class ArticleCompletionObserver : DisposableCompletableObserver() {
    override fun onComplete() {
        // Nothing to do once the click has been recorded.
    }

    override fun onError(e: Throwable) {
        e.message
    }
}
