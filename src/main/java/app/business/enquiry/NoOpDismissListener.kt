/*
 * A shared dismiss callback that does nothing when a dialog closes.
 */
package app.business.enquiry

import app.callbacks2.DismissCallback

object NoOpDismissListener : DismissCallback {
    override fun onDismiss() = Unit
}
