/*
 * Runs the confirm action for dropping the screen's business. It shows or creates a progress
 * dialog and posts user id, token and app id as JSON. On success it removes any local follow node
 * with the business id, returns an isDropped result and finishes. CompletionCallbackAvatar wraps
 * the completion callback as the observer; work runs on the IO scheduler and results arrive on the
 * main thread. The flow matches the admin-access drop, except that a missing local node is
 * tolerated here.
 */
package app.business.callbacks

import android.app.Activity
import android.view.View
import app.callbacks2.CompletionCallback
import app.callbacks2.DismissCallback
import app.callbacks2.ViewCallback
import app.util.AppUtils
import app.util.CompletionCallbackAvatar
import app.util2.AppHelpers
import com.zaldelor.activities.business.InstituteSettingsActivity
import com.zaldelor.model.realmobj.RealmBusinessFollowNode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class DropBusinessClickListener(
    private val activity: InstituteSettingsActivity
) : ViewCallback {

    override fun onPrimary(view: View?) = Unit

    override fun onSecondary(view: View?) {
        // Reuses the activity's progress dialog when one exists; otherwise creates one and stores
        // it for the outcome callbacks.
        activity.pendingDialog?.show() ?: run {
            activity.pendingDialog = AppUtils.showProgressDialog(
                activity.activity,
                object : DismissCallback {
                    override fun onDismiss() {
                        // Dismissing the progress dialog leaves the screen through back
                        // navigation.
                        activity.activity.onBackPressed()
                    }
                }
            )
        }

        // 1. 网络工具
        val genericApis = activity.genericApis

        // 2. businessId
        val businessId = activity.businessId

        // 3. 完成回调
        val completionCallback = object : CompletionCallback {
            override fun onComplete() {

                // 4. 删除本地 RealmBusinessFollowNode
                Realm.getDefaultInstance().use { it.executeTransaction(object : Realm.Transaction {
                    override fun execute(realm: Realm) {
                        val query = AppHelpers.queryWithRealm(realm, realm, RealmBusinessFollowNode::class.java)
                        query.equalTo("id", activity.businessId)

                        // realm 中按 id 删除该关注节点
                        val obj = query.findFirst()
                        // A missing node is skipped, so the toast, result and finish still run
                        // when nothing was stored locally.
                        obj?.deleteFromRealm()
                    }
                }) }

                // 5. Toast
                AppUtils.showToast(activity.activity, "Deleted Successfully")

                // 6. 返回上一页，并携带 isDropped = true
                val intent = activity.intent
                // Extras from the starting intent are sent back along with isDropped = true.
                intent.putExtra("isDropped", true)

                activity.setResult(Activity.RESULT_OK, intent)

                // 7. 动画
                AppUtils.animateRightToLeft(activity.activity)
                // Here the animation starts before the progress dialog is dismissed; finish runs
                // last.
                activity.pendingDialog!!.dismiss()
                activity.finish()
            }

            override fun onError(throwable: Throwable) {
                // Errors only close the progress dialog; the screen and local data stay as they
                // were.
                activity.pendingDialog!!.dismiss()
            }
        }

        // 8. 构建请求参数 JSON
        val requestObject = JSONObject()

        try {
            // If any put throws, the trace is printed and the keys already added are still sent.
            requestObject.apply {
                put("userId", genericApis.userId)
                put("userToken", genericApis.userToken)
                put("appId", genericApis.appId)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The label and body are passed to AppHelpers.concatJson; the result is discarded.
        AppHelpers.concatJson("dropBusinessAPI ", requestObject)

        // 9. 网络请求
        val observer = CompletionCallbackAvatar(
            genericApis,
            completionCallback
        )
        // The business id is the call's first argument, and the body is the JSON text as UTF-8
        // application/json.
        genericApis.businessApiService
            .dropBusiness(
                businessId,
                requestObject.toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
