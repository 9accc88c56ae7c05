/*
 * Wraps a lambda as a DismissCallback and runs it on every dismissal.
 */
package app.explore.listeners

import app.callbacks2.DismissCallback

class PostDetailDismissAdapter(val action: () -> Unit): DismissCallback {
    override fun onDismiss() {
        action.invoke()
    }
}
