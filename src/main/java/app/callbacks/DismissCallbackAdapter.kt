/*
 * Adapts a Kotlin lambda to DismissCallback, running it on each dismiss.
 */
package app.callbacks

import app.callbacks2.DismissCallback

class DismissCallbackAdapter(val callback : () -> Unit) : DismissCallback {
    override fun onDismiss() {
        callback.invoke()
    }
}
