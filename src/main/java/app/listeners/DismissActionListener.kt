/*
 * Runs the given lambda on dismiss and discards its return value.
 */
package app.listeners

import app.callbacks2.DismissCallback

class DismissActionListener(private val action: () -> Any) : DismissCallback {
    override fun onDismiss() {
        action.invoke()
    }
}
