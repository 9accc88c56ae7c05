/*
 * Click listener that briefly disables the clicked view through AppUtils, then resets the given
 * RatingBar.
 */
package app.adapters

import android.view.View
import app.util.AppUtils
import app.location.tracking.RatingBar

class ActionClickListener(
    val ratingBar: RatingBar
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        ratingBar.reset()
    }
}
