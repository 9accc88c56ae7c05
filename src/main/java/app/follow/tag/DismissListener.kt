/*
 * Submits the owner's recorded tag changes through the controller whenever the dialog is
 * dismissed, but only if at least one change was recorded.
 */
package app.follow.tag

import android.content.DialogInterface

class DismissListener(val owner: FollowTagsController) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        owner.selectedTags!!.toString() + " " + owner.selectedTags!!.size
        if (owner.selectedTags!!.size > 0) {
            FollowTagsController.submitTagUpdates(owner)
        }
        dialog.dismiss()
    }
}
