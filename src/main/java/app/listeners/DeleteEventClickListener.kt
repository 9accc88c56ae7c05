package app.listeners

import android.app.Activity
import android.view.View
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import app.util.DropEventObserver
import com.zaldelor.activities.common.CreateCalendarEventActivity
import l.a.v.b.ObjectHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Deletes the current calendar event. The confirmation dialog is closed before the request is
 * sent.
 */
class DeleteEventClickListener(private val activity: CreateCalendarEventActivity, private val dialog: c.i.a.d.g.b) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()

        val genericApis = activity.genericApis
        // eventInfo must be set before this fires, or this line throws.
        val eventId: String = activity.eventInfo!!.eventId
        val callback = object : CompletionCallback {

            override fun onComplete() {
                AppUtils.showToast(activity.context, "Deleted successfully")
                // RESULT_OK is set before going back, so the caller receives a successful result.
                activity.setResult(Activity.RESULT_OK)
                activity.onBackPressed()
            }

            // A failed delete leaves the screen open and shows nothing.
            override fun onError(throwable: Throwable) {
                throwable.message
                return
            }
        }
        // The body carries the session credentials and status true. A JSON error is only printed,
        // and the request still goes out with the fields added so far.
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
        val completable = genericApis.searchSchemaService.dropEvent(eventId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .d(l.a.x.a.a_5).a(l.a.s.a.a.a())
        val observer = DropEventObserver(genericApis, callback)
        completable.b(observer)
        ObjectHelper.requireNonNull(observer, "disposable is null")
        l.a.v.h.b<l.a.t.b>().a(observer)
    }
}
