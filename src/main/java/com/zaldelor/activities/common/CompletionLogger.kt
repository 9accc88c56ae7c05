/*
 * Completion callback that takes no action on success or on error.
 */
package com.zaldelor.activities.common

import app.callbacks2.CompletionCallback

class CompletionLogger : CompletionCallback {

    override fun onError(e: Throwable) {
        e.message
    }

    override fun onComplete() {
    }
}
