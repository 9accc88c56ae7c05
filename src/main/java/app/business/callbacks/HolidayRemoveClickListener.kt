/*
 * Removes one holiday when its remove control is tapped. The tapped view carries two tags: the
 * holiday's Calendar as its plain tag and its row under R.id.remove. The date leaves the
 * activity's list and its row leaves the container before the request is sent. The server result
 * does not restore them.
 */
package app.business.callbacks

import android.view.View
import android.widget.LinearLayout
import app.util.ForwardingCompletableObserver
import com.zaldelor.R
import com.zaldelor.activities.business.HolidayScheduleActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar

class HolidayRemoveClickListener(private val activity: HolidayScheduleActivity)
    : View.OnClickListener {

    override fun onClick(v: View) {
        val cal = v.tag as Calendar
        // The entry is matched by its millisecond value, so it must equal the value stored when
        // the holiday was added.
        HolidayScheduleActivity.getHolidayList(activity).remove(cal.timeInMillis)
        // The R.id.remove tag holds the row view that is removed.
        val view = v.getTag(R.id.remove) as View
        val container = activity.findViewById<LinearLayout>(
                R.id.holidays_container)
        container.removeView(view)
        val api = activity.genericApis
        val businessId = activity.businessId!!
        val holidayDate = cal.timeInMillis
        val callback = RemoveHolidayCallback()
        val requestObject = JSONObject()
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // put.
        try {
            requestObject.put("appId", api.appId)
            requestObject.put("userId", api.userId)
            requestObject.put("userToken", api.userToken)
            requestObject.put("holidayDate", holidayDate)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        "removeHolidayApi $requestObject"
        // The call runs on the io scheduler and reports on the main thread. Its result goes
        // through ForwardingCompletableObserver to RemoveHolidayCallback.
        val observer = api.businessApiService
                .cancelHoliday(businessId, requestObject.toString()
                        .toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ForwardingCompletableObserver(api, callback))
        CompositeDisposable().add(observer)
    }
}
