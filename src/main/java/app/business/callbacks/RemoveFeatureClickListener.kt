package app.business.callbacks

import android.view.View
import android.widget.LinearLayout
import app.callbacks2.ViewCallback
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.business.EditInstituteActivity
import java.util.Locale

/**
 * Drops one feature row of the edit institute form after a confirmation. The clicked view's plain
 * tag holds the row's title, which keys fieldIds in lowercase, as EditInstituteActivity.addFeatureRow
 * stores it.
 */
class RemoveFeatureClickListener(private val activity: EditInstituteActivity, private val featureRow: View) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val title = view.tag as String
        AppUtils.disableTemporarily(view)
        AppUtils.showConfirmDialog(activity.context, "Do you want to drop this feature?", "Drop",
            object : ViewCallback {
                override fun onPrimary(view: View) {}

                // Only a confirmed drop removes the row and its map entry.
                override fun onSecondary(view: View) {
                    activity.findViewById<LinearLayout>(R.id.container_fields).removeView(featureRow)
                    activity.fieldIds.remove(title.lowercase(Locale.getDefault()))
                }
            })
        AppUtils.hideKeyboardIfShown(activity.context)
    }
}
