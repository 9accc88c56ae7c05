/*
 * A DismissCallback whose onDismiss does nothing, shared through one companion instance.
 */
package app.listeners

import app.callbacks2.DismissCallback

class NoOpDismissListener2 : DismissCallback {
    override fun onDismiss() {
    }

    companion object {
        val instance = NoOpDismissListener2()
    }
}
