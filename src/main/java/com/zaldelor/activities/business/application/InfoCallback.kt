/*
 * Receives the application-info result: onSuccess only builds a message string, and onError writes
 * the throwable to the Android error log.
 */
package com.zaldelor.activities.business.application

import android.util.Log
import app.callbacks2.ResultCallback

class InfoCallback : ResultCallback {
    override fun onSuccess(result: Any?) {
        val message = "getApplicationInfoAPI $result"
    }

    override fun onError(error: Throwable?) {
        Log.e("InfoCallback", "getApplicationInfoAPI error: ${error?.message}", error)
    }


}
