/*
 * Completion callback that ignores both completion and errors, reporting nothing.
 */
package app.follow.tag

import app.callbacks2.CompletionCallback

class SilentCompletionObserver: CompletionCallback {

    override fun onComplete() {
    }

    override fun onError(t: Throwable) {
        t.message
    }
}
