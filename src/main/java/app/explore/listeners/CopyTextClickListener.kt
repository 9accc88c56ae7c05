/*
 * On click, opens the string held in the clicked view's tag as a link through CustomTabLinkOpener.
 * The tag must be a String.
 */
package app.explore.listeners

import android.view.View
import app.util.CustomTabLinkOpener
import com.zaldelor.activities.explore.PostDetailActivity

class CopyTextClickListener(val activity: PostDetailActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val mobileNumber = v.tag as String
        CustomTabLinkOpener(activity).openLink(mobileNumber)
    }
}
