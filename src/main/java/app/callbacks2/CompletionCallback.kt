/*
 * Callback pair that reports an operation finishing or failing with a Throwable.
 */
package app.callbacks2

interface CompletionCallback {
    fun onComplete()
    fun onError(error: Throwable)
}
