/*
 * Completion callback whose success and error handlers read QuestionnaireActivity.TAG, and the
 * error's message, without other effect.
 */
package com.zaldelor.activities.common

import app.callbacks2.CompletionCallback

class ErrorLoggingCallback : CompletionCallback {

    override fun onComplete() {
        QuestionnaireActivity.TAG
    }

    override fun onError(e: Throwable) {
        QuestionnaireActivity.TAG
        e.message
    }
}
