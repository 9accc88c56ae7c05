package app.business.callbacks

import app.callbacks2.DismissCallback
import com.zaldelor.activities.business.FeesStructureActivity

/**
 * Navigates back from the fees structure screen when dismissed
 *
 */
class FeesDismissListener(private val activity: FeesStructureActivity) : DismissCallback {

    /**
     * Dismissing the dialog leaves the fees screen through normal back handling.
     */
    override fun onDismiss() {
        activity.onBackPressed()
    }
}
