/*
 * Records a picked date as a holiday and sends it to the server. onDateSet turns the pick into a
 * millisecond key and, if the activity's holiday list lacks that key, adds a row to the screen,
 * stores the key and calls addHolidayApi. That method builds a JSON body with app, user, token and
 * date and subscribes on io, observing on the main thread. AddHolidayCallback takes the list entry
 * and the row back if the request fails.
 */
package app.business.callbacks

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.Toast
import app.callbacks2.CompletionCallback
import app.util.ForwardingCompletableObserver
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.business.HolidayScheduleActivity
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class HolidayDateSetListener(instituteHolidayTimingsActivity: HolidayScheduleActivity) : DatePickerDialog.OnDateSetListener {

    private val activity: HolidayScheduleActivity = instituteHolidayTimingsActivity
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {

        val calendar = Calendar.getInstance()
        // Starting from the epoch instead of now fixes the time-of-day fields, so the same date
        // always yields the same key and the contains check catches a repeat pick; with the
        // current time each pick would differ.
        calendar.timeInMillis = 0
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // A date already in the list is ignored: no row, no list change, no request.
        if (!HolidayScheduleActivity.getHolidayList(activity).contains(calendar.timeInMillis)) {
            // The row is added before the request, and addHolidayApi's lookup of the last child
            // relies on this order.
            HolidayScheduleActivity.addHolidayView(activity, calendar)
            HolidayScheduleActivity.getHolidayList(activity).add(calendar.timeInMillis)
            addHolidayApi(calendar.timeInMillis)
        }
    }

    private fun addHolidayApi(holidayDate: Long) {
        val genericApis = activity.genericApis
        val businessId = activity.businessId!!
        val container = activity.findViewById<LinearLayout>(R.id.holidays_container)
        // onDateSet has just added this date's row as the container's last child.
        val completionCallback = AddHolidayCallback(holidayDate, container.getChildAt(container.childCount - 1))

        val requestObject = JSONObject()
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // put.
        try {
            requestObject.put("appId", genericApis.appId)
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("holidayDate", holidayDate)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.concatLabel("addHolidayApi ", requestObject)

        val observer = ForwardingCompletableObserver(genericApis, completionCallback)
        genericApis.businessApiService.addHoliday(businessId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer)
        // Keep the subscription in a disposable container
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(observer, "disposable is null")
        io.reactivex.internal.util.OpenHashSet<Any>().add(observer)
    }

    /**
     * Holds the date key and the row made for it, so a failure undoes exactly that pick even if
     * other dates were added in the meantime.
     */
    inner class AddHolidayCallback(private val holidayDate: Long, private val row: View) : CompletionCallback {
        override fun onError(throwable: Throwable) {
            // The date was listed and shown before the request. A failed add takes both back, so
            // the day is not shown as saved and can be picked again.
            HolidayScheduleActivity.getHolidayList(activity).remove(holidayDate)
            activity.findViewById<LinearLayout>(R.id.holidays_container).removeView(row)
            Toast.makeText(activity, throwable.message ?: throwable.toString(), Toast.LENGTH_LONG).show()
        }

        /**
         * Success needs no work, since the row and list entry already exist.
         */
        override fun onComplete() = Unit
    }
}
