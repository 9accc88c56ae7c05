/*
 * Shares a job experience as an image. After a storage permission check, it opens the share dialog
 * for the job, snapshots the experience view's parentLayout into a bitmap, saves it, and hands the
 * saved URI to the dialog. Tapping again while the button is disabled has no effect.
 */
package app.business.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.enumeration.ShareType
import com.zaldelor.model.JobInfo
import app.permissions.PermissionUtils

class ShareExperienceClickListener(private val activity: BusinessDetailActivity,
                                   private val experienceView: View)
    : View.OnClickListener {
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        val context = activity.activity
        // Nothing happens unless the storage permission check passes for this context.
        if (PermissionUtils.checkPermission(context, PermissionUtils.REQUEST_STORAGE)) {
            val info = v.tag as JobInfo
            // A job with an empty id opens no dialog and saves no image.
            if (info.jobId.isNotEmpty()) {
                val dialog = activity.shareDialog
                // The dialog is shown before the image exists, so it gets the URI only after the
                // bitmap has been saved.
                dialog.showShareDialog(ShareType.ACTIVITY, info.jobId, info.jobId)
                val layout = experienceView.findViewById<ConstraintLayout>(R.id.parentLayout)
                // The bitmap is drawn from the layout as it is currently laid out on screen.
                val bitmap = AppUtils.getViewBitmap(layout)
                val uri = AppUtils.saveBitmapForSharing(context, bitmap)
                dialog.setShareUri(uri)
            }
        }
    }
}
