/*
 * Adapts a lambda to DismissCallback, running it on dismiss and discarding whatever it returns.
 */
package app.adapters

import app.callbacks2.DismissCallback

class InvokeOnDismissListener(
    val callback: () -> Any?
) : DismissCallback {

    override fun onDismiss() {
        callback.invoke()
    }
}
