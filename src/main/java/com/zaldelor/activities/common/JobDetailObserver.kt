package com.zaldelor.activities.common

import io.reactivex.observers.DisposableCompletableObserver

/**
 * Both callbacks are empty, so an instance reacts neither to completion nor to errors.
 */
class JobDetailObserver : DisposableCompletableObserver() {

    // Completion is ignored
    override fun onComplete() {
    }

    // Errors are ignored
    override fun onError(e: Throwable) {
    }
}
