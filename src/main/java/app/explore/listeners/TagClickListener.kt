/*
 * Opens the string stored in the clicked view's tag, keyed by its own view id, through the
 * custom-tab link opener; an empty string is ignored.
 */
package app.explore.listeners

import android.view.View
import app.util.CustomTabLinkOpener
import com.zaldelor.activities.explore.ArticleDetailActivity

class TagClickListener(val activity: ArticleDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val hash: String = v.getTag(v.id) as String
        if (hash.length > 0) {
            val customTabLinkOpener = CustomTabLinkOpener(activity.hostActivity)
            customTabLinkOpener.openLink(hash)
        }
    }
}
