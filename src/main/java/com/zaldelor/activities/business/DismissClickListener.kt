/*
 * Click listener that briefly disables the clicked view, then dismisses the dialog it was built
 * with.
 */
package com.zaldelor.activities.business

import android.app.Dialog
import android.view.View

import app.util.AppUtils

internal class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        dialog.dismiss()
    }
}
