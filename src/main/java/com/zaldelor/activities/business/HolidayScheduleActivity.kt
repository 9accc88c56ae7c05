/*
 * Shows a business's weekly opening times and holiday dates, lets them be edited, and sends the
 * timings back. On create, the intent's business id starts two independent background requests,
 * each with the same appId/userId/userToken JSON body. Their results reach the screen on the main
 * thread through observer and callback classes. Picker dialogs and their listeners call back into
 * the companion helpers, which add holiday rows, open time pickers and trigger the update, while
 * the activity holds the shared timings, holidayList and hasChanges state. Every subscription goes
 * into one CompositeDisposable, which is disposed in onDestroy.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.business.callbacks.HolidayDateSetListener
import app.business.callbacks.HolidayDatesCallback
import app.business.callbacks.HolidayRemoveClickListener
import app.business.callbacks.HolidayScheduleLoadCallback
import app.business.callbacks.HolidayTimeSetListener
import app.callbacks2.CompletionCallback
import app.callbacks2.ViewCallback
import app.util.AppUtils
import app.util.CompletionCallbackUpdate
import app.core.util.EntityTimingsObserver
import app.util.GenericApis
import app.core.util.HolidaysObserver

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.request.business.DayTiming
import com.zaldelor.model.request.business.UpdateEntityTimingRequest

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class HolidayScheduleActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "businessId" extra; when it is null or empty nothing is loaded, and
     * updateTimings sends nothing.
     */
    var businessId: String? = null
    var activity: Activity = this
    /**
     * Weekday timings, never assigned in this class; while null, updateTimings returns at once.
     */
    var timings: MutableList<DayTiming>? = null
    /**
     * Holiday dates as Long values, handed out by getHolidayList as this same list, so callers
     * change the activity's own copy.
     */
    lateinit var holidayList: MutableList<Long>
    /**
     * Cleared after a successful update or when leaving without saving; while true, back opens a
     * confirm dialog instead of closing.
     */
    var hasChanges: Boolean = false
    /**
     * Each view this listener is set on must carry its DayTiming as the plain tag and a Boolean
     * under R.string.holder, or the casts in onClick throw.
     */
    var timingClickListener: View.OnClickListener? = null
    lateinit var genericApis: GenericApis
    /**
     * Holds every request subscription so onDestroy can stop them and no reply reaches a destroyed
     * screen.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_holiday_schedule)
        genericApis = GenericApis(activity)
        holidayList = ArrayList()
        businessId = intent.getStringExtra("businessId")
        // An empty id is treated like a missing one: no requests go out, but the click listeners
        // below are still set.
        if (businessId != null && businessId!!.isNotEmpty()) {
            setScreenInfo("Holiday Schedule", "BusinessId: $businessId")

            val timingsRequest = JSONObject()
            try {
                timingsRequest.put("appId", genericApis.appId)
                timingsRequest.put("userId", genericApis.userId)
                timingsRequest.put("userToken", genericApis.userToken)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            "getEntityTimingsApi $timingsRequest"
            // The call runs on the io scheduler and its result is delivered on the main thread,
            // where the callback may touch views.
            val timingsSingle = genericApis.businessApiService
                    .getEntityTimings(businessId!!, timingsRequest.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            val timingsObserver = EntityTimingsObserver(genericApis, HolidayScheduleLoadCallback(this))
            timingsSingle.subscribe(timingsObserver)
            // Throws only if the observer is null, which cannot happen here since it was just
            // built.
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(timingsObserver, "disposable is null")
            // Registered so onDestroy disposes it if the screen closes before the reply arrives.
            disposables.add(timingsObserver)

            val holidaysRequest = JSONObject()
            try {
                holidaysRequest.put("appId", genericApis.appId)
                holidaysRequest.put("userId", genericApis.userId)
                holidaysRequest.put("userToken", genericApis.userToken)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            "getHolidaysApi $holidaysRequest"
            // Same body and threading as the timings request; the two run independently, so either
            // may finish first.
            val holidaysSingle = genericApis.businessApiService
                    .getHolidays(businessId!!, holidaysRequest.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            val holidaysObserver = HolidaysObserver(genericApis, HolidayDatesCallback(this))
            holidaysSingle.subscribe(holidaysObserver)
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(holidaysObserver, "disposable is null")
            disposables.add(holidaysObserver)
        }

        timingClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                val timing = v.tag as DayTiming
                // True opens the picker for the start time, false for the end time.
                val isFrom = v.getTag(R.string.holder) as Boolean
                showTimePicker(this@HolidayScheduleActivity, v, timing, isFrom)
            }
        }
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.update).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.add_holidays).setOnClickListener(this)
    }

    private fun updateTimings() {
        // Nothing is sent until the timings list has been set.
        for (timing in timings ?: return) {
            // Holidays skip the check; any other day needs dayFrom strictly below dayTo, so
            // dayFrom 36000 with dayTo 36000 shows a toast naming that day and stops before
            // anything is sent.
            if (!timing.isHoliday && timing.dayFrom >= timing.dayTo) {
                AppUtils.showToast(activity, "Invalid Timing on ${timing.weekDayEnum.properValue()}")
                return
            }
        }
        // Both fields are read again into locals so the request is built from non-null values.
        val id = businessId ?: return
        val entityTimings = timings ?: return
        val callback = object : CompletionCallback {
            override fun onError(e: Throwable) {
                e.message
            }

            override fun onComplete() {
                AppUtils.showToast(activity, "Updated Successfully")
                // Only a completed request clears hasChanges; on error it stays set, so back still
                // asks to save.
                hasChanges = false
            }
        }
        val request = UpdateEntityTimingRequest()
        request.appId = genericApis.appId
        request.userId = genericApis.userId
        request.userToken = genericApis.userToken
        request.entityTimings = entityTimings
        "updateEntityTimingApi $request"
        val updateCompletable = genericApis.businessApiService.updateEntityTiming(id, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val updateObserver = CompletionCallbackUpdate(genericApis, callback)
        updateCompletable.subscribe(updateObserver)
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(updateObserver, "disposable is null")
        disposables.add(updateObserver)
    }

    override fun onDestroy() {
        // Stops every pending request so no callback runs against a closing activity.
        disposables.dispose()
        super.onDestroy()
    }

    // Hides the loading indicator once the weekday timings have loaded (or failed to load).
    fun hideProgress() {
        findViewById<View>(R.id.progress_bar).visibility = View.GONE
    }

    override fun onBackPressed() {
        if (hasChanges) {
            AppUtils.showConfirmDialog(activity, "Don't you want to update the changes?", "Update", object : ViewCallback {
                override fun onSecondary(view: View) {
                    // Saving from the dialog keeps the screen open; back must be pressed again
                    // once hasChanges is cleared.
                    updateTimings()
                }

                override fun onPrimary(view: View) {
                    hasChanges = false
                    // With hasChanges now false, this call falls into the else branch, which
                    // closes the screen.
                    activity.onBackPressed()
                    AppUtils.animateRightToLeft(activity)
                }
            })
        } else {
            hasChanges = false
            super.onBackPressed()
            AppUtils.animateRightToLeft(activity)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> onBackPressed()
            R.id.update -> updateTimings()
            R.id.add_holidays -> {
                val c = Calendar.getInstance()
                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                val day = c.get(Calendar.DAY_OF_MONTH)
                // The picker opens on today's date, and HolidayDateSetListener receives the chosen
                // date.
                val datePicker = DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, HolidayDateSetListener(this), year, month, day)
                // Using the current time as the minimum keeps past days from being picked.
                datePicker.datePicker.minDate = c.timeInMillis
                datePicker.show()
            }
        }
    }

    companion object {

        /**
         * Lets outside classes run the private updateTimings.
         */
        fun triggerUpdate(activity: HolidayScheduleActivity) {
            activity.updateTimings()
        }

        fun addHolidayView(activity: HolidayScheduleActivity, holidayTime: Calendar) {
            // Inflating against a throwaway LinearLayout without attaching gives the row
            // LinearLayout layout params before it is added to holidays_container.
            val holidayView = LayoutInflater.from(activity.activity).inflate(R.layout.add_holidays_inflater, LinearLayout(activity.activity), false)
            val holidayName = holidayView.findViewById<TextView>(R.id.holiday_name)
            holidayName.text = dateFormat.format(holidayTime.time)
            val remove = holidayView.findViewById<ImageView>(R.id.remove)
            activity.findViewById<LinearLayout>(R.id.holidays_container).addView(holidayView)
            // The plain tag keeps the holiday's Calendar and the R.id.remove tag keeps the row
            // view, both passed on to HolidayRemoveClickListener.
            remove.tag = holidayTime
            remove.setTag(R.id.remove, holidayView)
            remove.setOnClickListener(HolidayRemoveClickListener(activity))
        }

        /**
         * Locale.US keeps month and weekday names in English; the pattern gives the day without a
         * leading zero, the full month name, the year and the weekday in parentheses.
         */
        val dateFormat = SimpleDateFormat("d MMMM yyyy (EEEE)", Locale.US)
        /**
         * Two-digit 12-hour clock followed by the AM/PM marker.
         */
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.US)

        fun getHolidayList(activity: HolidayScheduleActivity): MutableList<Long> {
            return activity.holidayList
        }

        /**
         * Stored times are in seconds, so they are multiplied by 1000 into milliseconds: a dayFrom
         * of 3600 becomes 3,600,000 ms, and hour and minute are then read in the device's time
         * zone. The dialog uses a 12-hour view, and v must be a TextView because it is cast to one
         * for the listener.
         */
        fun showTimePicker(activity: HolidayScheduleActivity, v: View, timing: DayTiming, isFrom: Boolean) {
            val calendar = Calendar.getInstance()
            if (isFrom)
                calendar.timeInMillis = timing.dayFrom * 1000
            else
                calendar.timeInMillis = timing.dayTo * 1000

            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            val timePicker = TimePickerDialog(activity.activity, AlertDialog.THEME_HOLO_LIGHT, HolidayTimeSetListener(activity, timing, isFrom, v as TextView), hour, minute, false)
            timePicker.show()
        }
    }

}
