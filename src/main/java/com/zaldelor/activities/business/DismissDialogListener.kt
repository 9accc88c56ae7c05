/*
 * Dismiss listener that calls dismiss() again on the same dialog it is notified about.
 */
package com.zaldelor.activities.business

import android.content.DialogInterface

internal class DismissDialogListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
