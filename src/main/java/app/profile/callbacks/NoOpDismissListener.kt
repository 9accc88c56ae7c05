/*
 * Supplies a DismissCallback that does nothing when a dismissal is reported.
 */
package app.profile.callbacks

import app.callbacks2.DismissCallback

/**
 * No-op dismiss callback.
 */
object NoOpDismissListener : DismissCallback {
    override fun onDismiss() {}
}
