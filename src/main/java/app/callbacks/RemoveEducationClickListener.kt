/*
 * Removes the program or achievement being edited on the server when the dialog's secondary action
 * is chosen; the primary action does nothing. The extra the screen was opened with decides which
 * is removed, and program is checked first. Each branch builds a JSON body with the user token and
 * app id and logs it. It then runs the request on the io scheduler, with results delivered on the
 * main thread. An observer forwards the outcome to the shared EducationSaveListener, which deletes
 * the local copy and closes the screen.
 */
package app.callbacks

import android.view.View
import app.callbacks2.ViewCallback
import app.util.AppUtils
import app.util.CompletionForwardingObserver as RemoveAchievementObserver
import app.util.ForwardingCompletableObserver as RemoveEducationProgramObserver
import app.util2.AppHelpers
import com.zaldelor.activities.user.AddAchievementEducationActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper

class RemoveEducationClickListener(val activity: AddAchievementEducationActivity, val listener: EducationSaveListener): ViewCallback {

    override fun onPrimary(view: View) {
        //nothing to do
    }

    override fun onSecondary(view: View) {
        AppUtils.disableTemporarily(view)
        if (activity.intent.hasExtra("programInfo")) {
            val genericApis = activity.genericApis
            // programInfo must be non-null whenever the programInfo extra is present, or the !!
            // throws.
            val programId = activity.programInfo!!.id
            val requestObject = JSONObject()
            // A JSONException is only printed, so the request is still sent with whatever fields
            // were added.
            try {
                requestObject.put("userToken", genericApis.userToken)
                requestObject.put("appId", genericApis.appId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppHelpers.logWithPrefix("removeEducationProgramApi ", requestObject)
            val completable = genericApis.userApiService.removeEducationProgram(genericApis.userId, programId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            // The observer is also the Disposable that gets registered below.
            val observer = RemoveEducationProgramObserver(genericApis, listener)
            completable.subscribe(observer)
            // register the subscription with the screen, which disposes it when it is destroyed
            ObjectHelper.requireNonNull(observer, "disposable is null")
            activity.disposables.add(observer)
        } else if (activity.intent.hasExtra("achievementInfo")) {
            val genericApis = activity.genericApis
            // The achievement endpoint also needs professionId, because it is addressed by user,
            // profession and achievement ids.
            val professionId = activity.professionId!!
            val achievementId = activity.achievementInfo!!.id
            val requestObject = JSONObject()
            try {
                requestObject.put("userToken", genericApis.userToken)
                requestObject.put("appId", genericApis.appId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppHelpers.logWithPrefix("removeAchievementApi ", requestObject)
            val completable = genericApis.userApiService.removeAchievement(genericApis.userId, professionId, achievementId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = RemoveAchievementObserver(genericApis, listener)
            completable.subscribe(observer)
            // register the subscription with the screen, which disposes it when it is destroyed
            ObjectHelper.requireNonNull(observer, "disposable is null")
            activity.disposables.add(observer)
        }
    }

}
