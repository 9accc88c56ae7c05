/*
 * Calls AppUtils.resetInputMethod with the settings screen's context whenever the watched dialog
 * is dismissed.
 */
package app.callbacks

import android.content.DialogInterface
import app.util.AppUtils
import com.zaldelor.activities.user.SettingsActivity

class SettingsDismissListener(val activity: SettingsActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        AppUtils.resetInputMethod( activity.context)
    }
}
