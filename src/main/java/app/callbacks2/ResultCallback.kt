/*
 * Callback pair that delivers an untyped success payload or an error that may be null.
 */
package app.callbacks2

interface ResultCallback {
    fun onSuccess(successData: Any)
    fun onError(error: Throwable?)

}
