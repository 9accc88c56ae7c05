/*
 * Dismisses the bottom sheet dialog it was built with whenever a dialog it listens to is
 * cancelled.
 */
package com.zaldelor.activities.explore

import android.content.DialogInterface

import com.google.android.material.bottomsheet.BottomSheetDialog as ActionDialog

class PostDetailDismissListener(val dialog: ActionDialog) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface) {
        dialog.dismiss()
    }
}
