/*
 * Opens the add/edit screen for the achievement stored as the tapped view's tag, passing the
 * current profession id, starts it for a result and plays a slide animation.
 */
package app.callbacks

import android.view.View
import com.zaldelor.activities.user.AddAchievementEducationActivity
import com.zaldelor.activities.user.ProfessionDetailActivity
import com.zaldelor.model.response.AchievementInfo
import app.util2.AppHelpers
import app.util.AppUtils

class AchievementItemClickListener(val activity: ProfessionDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val achievementInfo = AppHelpers.getViewTag( view, view,"view") as AchievementInfo
        // professionInfo must be set before any tap, or the !! throws.
        val intent = AddAchievementEducationActivity.newAchievementIntent(activity.activity, activity.professionInfo!!.professionId, achievementInfo)
        activity.startActivityForResult(intent, 3)
        AppUtils.animateLeftToRight( activity.activity)
    }

}
