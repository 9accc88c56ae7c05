package app.follow.tag

import android.content.DialogInterface

/**
 * The type Follow dismiss listener.
 */
class FollowDismissListener
/**
 * Instantiates a new Follow dismiss listener.
 *
 * @param host the dialog holding the selected tags
 */
(private val host: FollowTagsDialog)
    : DialogInterface.OnDismissListener {
    // Same guard as on cancel: nothing is sent unless a tag was toggled. On Android a cancelled
    // dialog is also dismissed, so this runs after a cancel as well.
    override fun onDismiss(dialog: DialogInterface) {
        if (host.selectedTags!!.size > 0) {
            host.updateTagsStatus()
        }
        dialog.dismiss()
    }
}
