/*
 * On click, closes the bottom sheet and opens the share dialog with the user's username and the
 * profile node's name.
 */
package app.profile.callbacks

import android.view.View
import app.follow.tag.ShareDialog
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.ShareType
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows share dialog with user username and profile node name.
 */
class ShareClickListener(
    val activity: ProfileDetailActivity,
    val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
        val user = activity.user
        val username = user?.userName
        // If there is no user, or the username is null or empty, the sheet only closes and nothing
        // is shared.
        if (!username.isNullOrEmpty()) {
            // The activity's profileHelper serves as the ShareDialog. The profileNode must be
            // non-null, or the call throws.
            val shareDialog: ShareDialog = activity.profileHelper
            shareDialog.showShareDialog(
                ShareType.USER,
                username,
                activity.profileNode!!.name
            )
        }
    }
}
