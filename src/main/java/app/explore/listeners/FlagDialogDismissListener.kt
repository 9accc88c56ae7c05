/*
 * Resets the host activity's input method each time the flag dialog is dismissed, whichever path
 * closed it.
 */
package app.explore.listeners

import android.content.DialogInterface
import app.util.AppUtils
import com.zaldelor.activities.explore.ArticleDetailActivity

class FlagDialogDismissListener(val activity: ArticleDetailActivity): DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        AppUtils.resetInputMethod(activity.hostActivity)
    }

}
