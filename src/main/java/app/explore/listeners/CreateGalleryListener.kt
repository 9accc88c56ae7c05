/*
 * Handles a click that opens the gallery through the activity's image slider dialog, passing an
 * empty list and a callback that stores the picked image.
 */
package app.explore.listeners

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.explore.CreateActivity

class CreateGalleryListener(private val activity: CreateActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        AppUtils.hideKeyboardIfShown(activity)
        val itemsList = ArrayList<String>()
        val callback = CreateImageCallback(activity)
        activity.imageSliderDialog!!
            .showAdminGallery(itemsList, callback)
    }
}
