/*
 * Submits the owner's recorded tag changes when the dialog is cancelled, but only if at least one
 * change exists.
 */
package app.follow.tag

import android.content.DialogInterface

class CancelListener(val owner: FollowTagsController) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        if (owner.selectedTags!!.size > 0) {
            FollowTagsController.submitTagUpdates(owner)
        }
    }
}
