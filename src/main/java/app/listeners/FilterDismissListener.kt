/*
 * When the filter dialog closes, calls the activity's deselectUnselectedSkills and then
 * updateBottomBar, so the bottom bar is refreshed only after the selection has been adjusted.
 */
package app.listeners

import android.content.DialogInterface

import com.zaldelor.activities.common.FilterSelectorsActivity

/**
 * [FilterDismissListener] handles the dismissal of the filter dialog
 *
 */

internal class FilterDismissListener(private val activity: FilterSelectorsActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.deselectUnselectedSkills(activity)
        activity.updateBottomBar()
    }
}
