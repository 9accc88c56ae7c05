/*
 * Opens the repost screen for the clicked job card's activity with request code 1, so the result
 * returns to activity.activity's onActivityResult, then plays the left-to-right transition.
 */
package app.business.callbacks

import android.view.View
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.model.JobInfo
import app.util.AppUtils

/**
 * Click listener for re-post click event
 *
 */
class RePostClickListener(private val activity: BusinessDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        val mJobInfo = view.tag as JobInfo
        activity.activity.startActivityForResult(
                RePostActivity.createIntent(
                        activity.activity, mJobInfo.getActivity()),
                1)
        AppUtils.animateLeftToRight(activity.activity)
    }
}
