/*
 * Click listener that briefly disables the clicked view, then calls reset() on the RatingBar it
 * was built with.
 */
package com.zaldelor.activities.business

import android.view.View

import app.util.AppUtils
import app.location.tracking.RatingBar

internal class DelegateClickListener(private val finalRatingBar: RatingBar) : View.OnClickListener {
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        finalRatingBar.reset()
    }
}
