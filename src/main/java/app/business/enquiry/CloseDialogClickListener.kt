/*
 * On click, dismisses the given dialog and then finishes the application form screen behind it.
 */
package app.business.enquiry

import android.app.Dialog
import android.view.View
import com.zaldelor.activities.business.application.ApplicationFormActivity

class CloseDialogClickListener(private val activity: ApplicationFormActivity, private val dialog: Dialog) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        dialog.dismiss()
        activity.finish()
    }

}
