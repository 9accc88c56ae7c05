/*
 * Opens the insight list filtered to articles when the view is clicked, starting from the insight
 * detail screen and applying the left-to-right transition on its host activity.
 */
package app.listeners

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.business.InsightListActivity
import com.zaldelor.activities.business.InsightTypeEnum
import com.zaldelor.activities.common.ProgramInsightDetailActivity

class ArticlesInsightClickListener(private val activity: ProgramInsightDetailActivity): View.OnClickListener{

    override fun onClick(view: View) {
        activity.startActivity(InsightListActivity.createIntent(activity.hostActivity, InsightTypeEnum.ARTICLE))
        AppUtils.animateLeftToRight(activity.hostActivity)
    }
}
