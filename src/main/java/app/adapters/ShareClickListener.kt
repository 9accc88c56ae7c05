/*
 * Shares the adapter's text, along with its image uri when there is one, directly to one chosen
 * app component, then dismisses the adapter's dialog.
 */
package app.adapters

import app.util.AppUtils

import android.content.ComponentName
import android.content.Intent
import android.view.View


class ShareClickListener(private val adapter: ShareTargetAdapter, private val target: ComponentName) : View.OnClickListener {

    override fun onClick(view: View?) {

        AppUtils.disableTemporarily(view)

        // With a uri, the image is sent as a stream under request code 2; without one, as text.
        // Either share goes straight to the chosen target component.
        if (adapter.uri != null) {
            Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_SUBJECT, "Brightlane Share")
                putExtra(Intent.EXTRA_TITLE, "Check out this from Brightlane!")
                putExtra(Intent.EXTRA_TEXT, adapter.text)
                putExtra(Intent.EXTRA_STREAM, adapter.uri)
                // Grants the receiving app read access to the image uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                component = target
            }.also { i ->
                adapter.activity.startActivityForResult(i, 2)
                // The dialog closes only after the share activity has been started.
                adapter.dialog.dismiss()
            }
        } else {
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Brightlane Share")
                putExtra(Intent.EXTRA_TITLE, "Check out this from Brightlane!")
                putExtra(Intent.EXTRA_TEXT, adapter.text)
                // The text share adds the launcher category and replaces all flags, while the
                // image share adds to the existing flags.
                addCategory(Intent.CATEGORY_LAUNCHER)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                component = target
            }.also { i ->
                adapter.activity.startActivity(i)
                adapter.dialog.dismiss()
            }
        }

    }

}
