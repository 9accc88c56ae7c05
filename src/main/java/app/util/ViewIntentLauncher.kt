package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import s.a.a.a

/**
 * Opens the uri with plain ACTION_VIEW; throws ActivityNotFoundException when nothing handles it.
 */
object ViewIntentLauncher : a {
    override fun a(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

}
