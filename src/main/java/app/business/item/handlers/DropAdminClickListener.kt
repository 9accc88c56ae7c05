/*
 * Handles the secondary click on the settings screen by asking the server to drop the user's admin
 * access to the item, then mirrors the result locally. It shows or reuses the screen's progress
 * dialog and posts appId, userId and userToken as a JSON body. On completion it deletes the item's
 * follow node from Realm, returns RESULT_OK with an isDropped flag and finishes the screen. The
 * request runs on the io scheduler and reports on the main thread.
 */
package app.business.item.handlers

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.callbacks2.CompletionCallback
import app.callbacks2.DismissCallback
import app.callbacks2.ViewCallback
import app.util.AppUtils
import app.util2.AppHelpers
import app.util.CompletionCallbackInvite
import com.zaldelor.activities.business.item.ProgramSettingsActivity
import com.zaldelor.model.realmobj.RealmItemFollowNode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class DropAdminClickListener(val activity: ProgramSettingsActivity): ViewCallback{
    override fun onPrimary(v: View) {}

    override fun onSecondary(v: View) {
        // The dialog is built once and stored on the activity, so later clicks call show() on the
        // same one instead of creating another.
        if (activity.confirmDialog == null) {
            activity.confirmDialog = AppUtils.showProgressDialog(activity.activity, object : DismissCallback{
                override fun onDismiss() {
                    activity.activity.onBackPressed()
                }
            })
        } else {
            activity.confirmDialog!!.show()
        }
        val genericApis = activity.genericApis
        // Both ids must already be set on the activity; the !! throws before any request is made
        // if either is null.
        val businessId = activity.businessId!!
        val itemId = activity.itemId!!
        val callback = object : CompletionCallback{
            override fun onComplete() {
                // Realm objects can only be deleted inside a transaction; the !! makes a missing
                // follow node for this item throw here, before any result is set.
                activity.realm.executeTransaction(object : io.realm.Realm.Transaction {
                    override fun execute(realm: io.realm.Realm) {
                        val node = AppHelpers.queryWithRealm(realm, realm, RealmItemFollowNode::class.java)
                            .equalTo("itemId", activity.itemId)
                            .findFirst()
                        node!!.deleteFromRealm()
                    }
                })
                AppUtils.showToast(activity.activity, "Deleted Successfully")
                // The activity's own launching intent is reused as the result, so the caller gets
                // back its original extras plus isDropped.
                val returnIntent = activity.intent
                returnIntent.putExtra("isDropped", true)
                activity.setResult(Activity.RESULT_OK, returnIntent)
                AppUtils.animateRightToLeft(activity.activity)
                activity.confirmDialog!!.dismiss()
                activity.finish()
            }

            // On failure only the dialog closes; the screen stays open and Realm is left
            // unchanged.
            override fun onError(e: Throwable) {
                activity.confirmDialog!!.dismiss()
            }

        }
        val requestObject = JSONObject()
        // A JSONException is only printed, and the request still goes out with whatever fields
        // were added before it.
        try {
            requestObject.put("appId", genericApis.appId)
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val completable = genericApis.itemApiService.dropAdminAccess(
            businessId,
            itemId,
            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // The observer is kept in a local so the lifecycle observer below can dispose it later.
        val observer = CompletionCallbackInvite(genericApis, callback)
        completable.subscribe(observer)
        // hold the subscription until the screen is destroyed, so its answer never reaches a
        // destroyed screen and its closed Realm
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observer.dispose()
        })
    }
}
