/*
 * Completion callback whose handlers only read ActivityFeedAdapter.TAG, plus the error message in
 * onError, with no further effect.
 */
package app.adapters

import app.callbacks2.CompletionCallback

class LoggingObserverTwo : CompletionCallback {

    override fun onError(e: Throwable) {
        ActivityFeedAdapter.TAG
        e.message
    }

    override fun onComplete() {
        ActivityFeedAdapter.TAG
    }
}
