/*
 * CompletionCallback that ignores completion and drops every error.
 */
package app.util

import app.callbacks2.CompletionCallback

class NoOpCompletableObserver : CompletionCallback {

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        e.message
    }
}
