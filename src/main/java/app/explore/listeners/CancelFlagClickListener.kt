/*
 * Cancel button of the flag dialog: dismisses the activity's cached resultHolder dialog and does
 * nothing while none exists.
 */
package app.explore.listeners

import android.view.View
import com.zaldelor.activities.explore.ArticleDetailActivity

  class CancelFlagClickListener(val activity: ArticleDetailActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            if (activity.resultHolder != null) activity.resultHolder!!.dismiss()
        }
    }
