/*
 * Fallback for CustomTabsHelper that starts a plain ACTION_VIEW intent. If nothing handles it,
 * startActivity throws ActivityNotFoundException, which openLink catches.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import saschpe.android.customtabs.CustomTabsHelper.CustomTabFallback

object ViewIntentLauncher : CustomTabFallback {
    override fun openUri(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

}
