/*
 * On dismissal, sends any collected tag changes through ItemFollowTagsDialog.updateTagsStatus and
 * then dismisses the dialog it was given.
 */
package app.follow.tag

import android.content.DialogInterface

class ItemFollowDismissListener(private val manager: ItemFollowTagsDialog) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        if (manager.selectedTags?.size!! > 0) {
            ItemFollowTagsDialog.updateTagsStatus(manager)
        }
        di.dismiss()
    }
}
