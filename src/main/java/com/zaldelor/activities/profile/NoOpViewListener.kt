/*
 * Click callback whose onClick ignores the view and does nothing.
 */
package com.zaldelor.activities.profile

import android.view.View
import app.util.AppUtils

object NoOpViewListener : AppUtils.ClickCallback {
    @Override
    override fun onClick(view: View) {}
}
