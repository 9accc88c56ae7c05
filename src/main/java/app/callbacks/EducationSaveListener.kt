/*
 * Handles the result of a remove request for the item being edited. On success it deletes the
 * matching local Realm copy, chosen by the extra the screen was opened with. It then returns
 * RESULT_OK and closes the screen with a slide animation. On failure it only shows the error
 * message as a toast on the UI thread.
 */
package app.callbacks

import android.app.Activity
import android.widget.Toast
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.activities.user.AddAchievementEducationActivity
import com.zaldelor.model.realmobj.RealmAchievementInfo
import com.zaldelor.model.realmobj.RealmProgramInfo
import io.realm.Realm

class EducationSaveListener(val activity: AddAchievementEducationActivity) : CompletionCallback {

    override fun onComplete() {
        // programInfo is checked first, so if both extras were present only the program copy would
        // be deleted.
        if (activity.intent.hasExtra("programInfo")) {
            activity.realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    var programInfo = realm.where(RealmProgramInfo::class.java).equalTo("id", activity.programInfo!!.id).findFirst()
                    // No matching local row means there is nothing to delete.
                    if (programInfo != null) {
                        programInfo.deleteFromRealm()
                    }
                }
            })
        } else if (activity.intent.hasExtra("achievementInfo")) {
            activity.realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    var achievementInfo = realm.where(RealmAchievementInfo::class.java).equalTo("id", activity.achievementInfo!!.id).findFirst()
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
        activity.runOnUiThread {
            Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

}
