/*
 * When the dialog is cancelled, calls the host's updateTagsStatus only if selectedTags holds at
 * least one entry.
 */
package app.follow.tag

import android.content.DialogInterface

class FollowCancelListener(private val host: FollowTagsDialog)
    : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        if (host.selectedTags!!.size > 0) {
            host.updateTagsStatus()
        }
    }
}
