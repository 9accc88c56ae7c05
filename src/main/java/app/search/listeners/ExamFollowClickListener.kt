package app.search.listeners

import android.view.View
import app.util.AppUtils
import app.util.PreferenceStore
import com.zaldelor.activities.profile.MultipleEntitiesFollowActivity
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.enumeration.EntityFollowType
import com.zaldelor.model.response.User
import io.realm.Realm

/**
 * Opens multiple entities follow screen (entrance exam follow) for current user's profile.
 */
class ExamFollowClickListener(val activity: ExamSearchActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(User::class.java)
        // Looks up the stored User whose "id" matches the resolved current user id.
        query.equalTo("id", PreferenceStore(activity.activityRef).getUserId())
        val user = query.findFirst()
        // When no matching user is stored or the user has no profile
        // node, the screen does not open.
        val profileNode = user?.profileNode
        if (profileNode == null) {
            realm.close()
            return
        }
        val intent = MultipleEntitiesFollowActivity.createIntent(
            activity.activityRef,
            EntityFollowType.EXAM_FOLLOW,
            profileNode,
            null
        )
        realm.close()
        activity.startActivity(intent)
        AppUtils.animateLeftToRight(activity.activityRef)
    }
}
