package com.zaldelor.activities.explore

import l.a.w.a

/**
 * Completion and errors of the click-conversion request are both ignored.
 */
class ArticleCompletionObserver : a() {
    override fun onComplete() {
        // Nothing to do once the click has been recorded.
    }

    override fun onError(e: Throwable) {
        e.message
    }
}
