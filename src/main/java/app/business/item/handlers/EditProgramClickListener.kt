/*
 * Opens the program edit screen for the current business and item when the secondary action fires
 * on the item-detail view, then plays the left-to-right transition.
 */
package app.business.item.handlers

import android.view.View
import com.zaldelor.activities.business.item.EditProgramActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import app.callbacks2.ViewCallback
import app.util.AppUtils

/**
 * Click handler to launch edit screen from item-detail view.
 *
 * @see ProgramDetailActivity
 */
internal class EditProgramClickListener(private val handler: ProgramDetailActivity.NotificationFlagObserver) : ViewCallback {

    /**
     * The primary action is left empty, so only the secondary action opens the editor.
     */
    override fun onPrimary(view: View) {

    }

    override fun onSecondary(view: View) {

        /* Start edit activity */
        val activity = handler.activity
        activity.startActivity(EditProgramActivity.createIntent(activity.activity,
                activity.businessId, activity.itemId))
        AppUtils.animateLeftToRight(handler.activity.activity)
    }
}
