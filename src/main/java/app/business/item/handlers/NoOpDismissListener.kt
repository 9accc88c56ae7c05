package app.business.item.handlers

import app.callbacks2.DismissCallback

/**
 * No op listener acting as a stub callback for empty listeners
 */
object NoOpDismissListener : DismissCallback {

    /**
     * Does nothing, so it can be passed wherever a dismiss callback is required.
     */
    override fun onDismiss() {

    }
}
