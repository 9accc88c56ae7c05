/*
 * Opens the detail screen for the job stored in the tapped view's tag, passing along the current
 * business id.
 */
package app.business.callbacks

import android.content.Intent
import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.common.JobDetailActivity
import com.zaldelor.model.JobInfo

class JobItemClickListener(private val activity: BusinessDetailActivity) : View.OnClickListener {


    override fun onClick(v: View) {
        val info = v.tag as JobInfo
        val businessId = activity.businessId
                ?: ""
        val intent = Intent(activity.activity, JobDetailActivity::class.java)
        intent.putExtra("JOB", info)
        intent.putExtra("BUSINESS_ID", businessId)
        // The result returns to the activity under request code 776.
        activity.startActivityForResult(intent, 776)
        AppUtils.animateLeftToRight(activity.activity)
    }
}
