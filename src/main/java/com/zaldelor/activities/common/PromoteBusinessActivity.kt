/*
 * Lets the user turn promotion on or off for a business and pick a start date. onCreate reads the
 * business id from the intent and requests the current promote info on an IO thread. The result
 * comes back on the main thread, where it sets the switch, shows the schedule row and shows the
 * saved date. Turning the switch off sends an update right away through updatePromoteSchedule,
 * while turning it on only reveals the date row. The fetch is tracked by an activity-owned
 * CompositeDisposable that onDestroy clears; the update uses its own.
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.listeners.PromoteDateListener
import app.listeners.PromoteUpdateCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.PromoteInfoObserver
import app.util.CompletableObserverD
import app.util2.AppHelpers
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.response.PromoteInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class PromoteBusinessActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate; updatePromoteSchedule reads it, so calling that method before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var genericApis: GenericApis
    private var businessId: String? = null
    private val disposables = CompositeDisposable()
    /**
     * Milliseconds since epoch, loaded into promoteCalendar; it stays 0 until the server reports
     * an enabled promotion.
     */
    var promoteScheduleTime: Long = 0

    /**
     * Two-digit day, full English month name and four-digit year.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.US)
    /**
     * Starts at the current time and is moved one day ahead in onCreate; it seeds the date picker.
     */
    val promoteCalendar: Calendar = Calendar.getInstance()

    var hostActivity: Activity = this

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(hostActivity)
        AppUtils.animateRightToLeft(hostActivity)
    }

    /**
     * Disposing the pending fetch keeps its callback from touching views after the activity is
     * gone.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        AppUtils.disableTemporarily(v)
        when (v?.id) {
            R.id.back -> onBackPressed()
            // The picker opens on promoteCalendar's date, which is tomorrow unless a server value
            // replaced it.
            R.id.promoteSchedule -> DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT,
                    PromoteDateListener(this, v as TextView), promoteCalendar.get(Calendar.YEAR),
                    promoteCalendar.get(Calendar.MONTH), promoteCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Promote Business", null)
        setContentView(R.layout.activity_promote_business)
        genericApis = GenericApis(hostActivity)

        // Calendar.add rolls the month over, so the last day of a month becomes the first day of
        // the next.
        promoteCalendar.add(Calendar.DAY_OF_MONTH, 1)

        businessId = intent.getStringExtra("businessId")
        // The switch reads off until the response arrives.
        findViewById<Switch>(R.id.promoteBusiness).isChecked = false
        // Throws NullPointerException if the intent has no businessId extra.
        val id = businessId!!
        val resultCallback = object : ResultCallback {
            override fun onSuccess(result: Any?) {
                val info = result as PromoteInfo
                // This runs after onCreate returns, so the change listener is already attached.
                // Setting true fires it and only shows the row; setting false on an already-off
                // switch fires nothing.
                findViewById<Switch>(R.id.promoteBusiness).isChecked = info.enablePromote
                if (info.enablePromote) {
                    findViewById<LinearLayout>(R.id.promoteScheduleLayout).visibility = View.VISIBLE
                    promoteScheduleTime = info.promoteDateTime
                    promoteCalendar.timeInMillis = promoteScheduleTime
                    findViewById<TextView>(R.id.promoteSchedule).text =
                            dateFormat.format(promoteCalendar.time)
                }
            }

            // Errors are ignored, so the switch stays off and the schedule row stays hidden.
            override fun onError(t: Throwable?) {}
        }
        // A JSONException is only printed, and the request is still sent with whichever keys were
        // added.
        val requestObject = JSONObject()
        try {
            requestObject.put("appId", genericApis.appId)
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.concatJson("getPromoteInfoAPI ", requestObject)
        disposables.add(genericApis.searchSchemaService.getPromoteInfo(id,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PromoteInfoObserver(genericApis, resultCallback)))

        findViewById<Switch>(R.id.promoteBusiness).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<LinearLayout>(R.id.promoteScheduleLayout).visibility = View.VISIBLE
            } else {
                // Sends enablePromote false together with the last schedule time before hiding the
                // row; turning the switch on sends no request here.
                updatePromoteSchedule(this)
                findViewById<LinearLayout>(R.id.promoteScheduleLayout).visibility = View.GONE

            }
        }

        findViewById<TextView>(R.id.promoteSchedule).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        recordLoadTime()
    }

    /**
     * Takes the activity explicitly so that Java callers and listeners can invoke it as a static
     * method.
     */
    companion object {
        @JvmStatic
        fun updatePromoteSchedule(promoteBusinessActivity: PromoteBusinessActivity) {
            val genericApis = promoteBusinessActivity.genericApis
            val id = promoteBusinessActivity.businessId!!
            // Reads the switch's current state, so a call from the off branch always sends false.
            val enablePromote = promoteBusinessActivity.findViewById<Switch>(R.id.promoteBusiness)!!.isChecked
            val promoteSchedule = promoteBusinessActivity.promoteScheduleTime
            val callback = PromoteUpdateCallback(promoteBusinessActivity)
            val requestObject = JSONObject()
            try {
                requestObject.put("appId", genericApis.appId)
                requestObject.put("userId", genericApis.userId)
                requestObject.put("userToken", genericApis.userToken)
                requestObject.put("enablePromote", enablePromote)
                requestObject.put("promoteSchedule", promoteSchedule)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppHelpers.concatJson("enableEntityPromoteAPI ", requestObject)
            // This CompositeDisposable is not kept by the activity, so onDestroy does not cancel
            // this request.
            CompositeDisposable().add(genericApis.searchSchemaService.promoteEntity(id,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CompletableObserverD(genericApis, callback)))
        }
    }
}
