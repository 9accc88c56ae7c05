package app.business.enquiry

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import com.zaldelor.activities.business.application.ApplicationFormActivity

/**
 * The "rate us" text of the after-submit dialog: opens the app's Play Store page and, like the
 * close button, ends the form screen.
 */
class RateUsClickListener(private val activity: ApplicationFormActivity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zaldelor")
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        activity.finish()
    }
}
