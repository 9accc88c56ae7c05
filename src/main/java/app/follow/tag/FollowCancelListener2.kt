package app.follow.tag

import android.content.DialogInterface

class FollowCancelListener2(private val manager: FollowTagsDialog2) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface) {
        // Sends updates only if something was toggled; a null list throws.
        if (manager.selectedTags?.size!! > 0) {
            FollowTagsDialog2.updateTagsStatus(manager)
        }
    }
}
