/*
 * Opens WriteRecommendActivity for the adapter's item, first taking the profile node from the host
 * activity.
 */
package app.adapters

import app.util.AppUtils

import android.view.View


import com.zaldelor.activities.business.WriteRecommendActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.common.ParamRatingsActivity
import com.zaldelor.model.`object`.ProfileNode

class ShareRecommendClickListener(private val adapter: RecommendationAdapter) : View.OnClickListener {

    override fun onClick(view: View?) {
        // For these two hosts, a missing profileNode becomes an empty ProfileNode. Any other host
        // keeps the adapter's own value, which must be non-null below.
        when (adapter.activity) {
            is ProgramDetailActivity -> adapter.profileNode = ((adapter.activity) as ProgramDetailActivity).profileNode ?: ProfileNode()
            is ParamRatingsActivity -> adapter.profileNode = ((adapter.activity) as ParamRatingsActivity).profileNode ?: ProfileNode()
        }
        adapter.activity.startActivity(WriteRecommendActivity.createIntent(adapter.activity, adapter.profileNode!!, adapter.itemId))
        AppUtils.animateLeftToRight(adapter.activity)
    }

}
