/*
 * Completion callback for exam follow requests that ignores both success and failure.
 */
package app.adapters

import app.callbacks2.CompletionCallback

class FollowExamObserver : CompletionCallback {

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }
}
