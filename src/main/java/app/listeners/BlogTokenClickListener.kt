/*
 * Opens an email draft asking for a new blog token, with the activity's businessId in the subject
 * line.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import app.callbacks2.ViewCallback
import app.util2.AppHelpers
import com.zaldelor.activities.common.BlogTokenActivity

class BlogTokenClickListener(private val activity: BlogTokenActivity) : ViewCallback {

    override fun onPrimary(view: View) {

    }

    override fun onSecondary(view: View) {
        // ACTION_SENDTO with a bare mailto: URI leaves only email apps to handle it, and the
        // recipient and subject go as extras. startActivity throws ActivityNotFoundException when
        // no app accepts mailto:.
        with(Intent(Intent.ACTION_SENDTO)) {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("admin@mail.example"))
            putExtra(
                    Intent.EXTRA_SUBJECT,
                    AppHelpers.newBuilderOf("Generate New Blog Token | Blog Id: ")
                            .append(activity.businessId)
                            .toString()
            )
            activity.activity.startActivity(this)
        }
    }
}
