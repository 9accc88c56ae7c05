/*
 * Adapts a no-argument lambda to DismissCallback, running it on each dismiss.
 */
package app.explore.listeners

import app.callbacks2.DismissCallback

class DismissCallbackListener(private val dismissAction: () -> Any) : DismissCallback {

    override fun onDismiss() {
        dismissAction()
    }
}
