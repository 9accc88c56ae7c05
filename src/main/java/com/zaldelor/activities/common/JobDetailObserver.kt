package com.zaldelor.activities.common

import l.a.w.a

/**
 * Both callbacks are empty, so an instance reacts neither to completion nor to errors.
 */
class JobDetailObserver : a() {

    // Completion is ignored
    override fun onComplete() {
    }

    // Errors are ignored
    override fun onError(e: Throwable) {
    }
}
