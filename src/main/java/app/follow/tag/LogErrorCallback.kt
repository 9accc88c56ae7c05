/*
 * Completion callback whose handlers produce no visible effect on completion or error.
 */
package app.follow.tag

import app.callbacks2.CompletionCallback

class LogErrorCallback : CompletionCallback {
    override fun onComplete() {}

    override fun onError(throwable: Throwable) {
        throwable.message
    }
}
