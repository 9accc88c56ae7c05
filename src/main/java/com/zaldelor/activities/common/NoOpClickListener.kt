/*
 * Shared singleton click callback that ignores every click it receives.
 */
package com.zaldelor.activities.common

import android.view.View

import app.util.AppUtils

object NoOpClickListener: AppUtils.ClickCallback {

    override fun onClick(view: View?) {
        // Nothing
    }
}
