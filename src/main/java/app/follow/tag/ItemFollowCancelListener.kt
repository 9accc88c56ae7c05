/*
 * Runs when the tags dialog is cancelled and, if any tag changes were collected, sends them
 * through ItemFollowTagsDialog.updateTagsStatus.
 */
package app.follow.tag

import android.content.DialogInterface

class ItemFollowCancelListener(private val manager: ItemFollowTagsDialog) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface) {
        if (manager.selectedTags?.size!! > 0) {
            ItemFollowTagsDialog.updateTagsStatus(manager)
        }
    }
}
