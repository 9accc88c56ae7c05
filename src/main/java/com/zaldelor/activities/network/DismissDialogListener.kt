/*
 * Shared stateless dismiss listener that calls dismiss on whichever dialog reports dismissal.
 */
package com.zaldelor.activities.network

import android.content.DialogInterface

object DismissDialogListener: DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
