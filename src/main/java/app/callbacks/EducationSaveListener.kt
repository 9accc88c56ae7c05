package app.callbacks

import android.app.Activity
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.activities.user.AddAchievementEducationActivity
import com.zaldelor.model.realmobj.RealmAchievementInfo
import com.zaldelor.model.realmobj.RealmProgramInfo
import io.realm.RealmQuery
import l.b.t

/**
 * Runs after a delete request succeeds. It removes the matching local record, then closes the
 * screen with RESULT_OK.
 */
class EducationSaveListener(val activity: AddAchievementEducationActivity) : CompletionCallback {

    override fun onComplete() {
        // The "programInfo" extra wins over "achievementInfo". With neither extra present, nothing
        // is deleted but the screen still finishes.
        if (activity.intent.hasExtra("programInfo")) {
            activity.realm.t(object : t.a {
                override fun a(realm: t) {
                    realm.b()
                    var programInfo = RealmQuery(realm, RealmProgramInfo::class.java).d("id", activity.programInfo!!.id).f()
                    // A missing local row is tolerated. Only an existing match is deleted.
                    if (programInfo != null) {
                        programInfo.deleteFromRealm()
                    }
                }
            })
        } else if (activity.intent.hasExtra("achievementInfo")) {
            activity.realm.t(object : t.a {
                override fun a(realm: t) {
                    realm.b()
                    var achievementInfo = RealmQuery(realm, RealmAchievementInfo::class.java).d("id", activity.achievementInfo!!.id).f()
                    if (achievementInfo != null) {
                        achievementInfo.deleteFromRealm()
                    }
                }
            })
        }
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        AppUtils.animateRightToLeft(activity.activity)
    }

    override fun onError(e: Throwable) {
        e.message
    }

}
