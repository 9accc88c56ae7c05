/*
 * Deletes the calendar event shown on the create-event screen when that choice is made in its
 * bottom sheet. It closes the sheet and builds a JSON body with the app id, user id, user token
 * and status true. It sends that body with the event id to dropEvent. CompletionCallbackDelete
 * relays the outcome to the local callback.
 */
package app.listeners

import android.app.Activity
import android.view.View
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import app.util.CompletionCallbackDelete
import com.zaldelor.activities.common.CreateCalendarEventActivity
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.OpenHashSet
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DeleteEventClickListener(private val activity: CreateCalendarEventActivity, private val dialog: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()

        val genericApis = activity.genericApis
        // eventInfo must be non-null, or this throws after the sheet has already closed.
        val eventId: String = activity.eventInfo!!.eventId
        val callback = object : CompletionCallback {

            override fun onComplete() {
                AppUtils.showToast(activity.context, "Deleted successfully")
                // The result is set before onBackPressed, so RESULT_OK goes back to the caller
                // when the screen finishes.
                activity.setResult(Activity.RESULT_OK)
                activity.onBackPressed()
            }

            // A failed delete leaves the screen open and shows a message.
            override fun onError(throwable: Throwable) {
                throwable.message
                AppUtils.showToast(activity.context, "Could not delete the event")
                return
            }
        }
        val requestObject = JSONObject()
        try {
            requestObject.put("appId", genericApis.appId)
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("status", true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        "dropEventApi $requestObject"
        // The body is sent as UTF-8 JSON. The call runs on the IO scheduler and reports on the
        // main thread, which the toasts and navigation in the callback need.
        val completable = genericApis.searchSchemaService.dropEvent(eventId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = CompletionCallbackDelete(genericApis, callback)
        completable.subscribe(observer)
        ObjectHelper.requireNonNull(observer, "disposable is null")
        OpenHashSet<Disposable>().add(observer)
    }
}
