/*
 * A shared DismissCallback for callers that need one but want no action on dismiss.
 */
package app.listeners

import app.callbacks2.DismissCallback

object NoOpDismissListener : DismissCallback {
    override fun onDismiss() {

    }
}
