/*
 * Builds a job form around one JobInfo. onCreate takes the business from the intent and either
 * reuses the job that was passed or fills a new one with the business's id, name and logo. It then
 * copies the job's publish dates into two Calendar fields, which the date pickers open on. saveJob
 * writes the trimmed text fields, both calendars and the GenericApis session values back into that
 * same JobInfo. It sends the job on an io thread and handles the reply on the main thread, and
 * onDestroy clears the subscription's CompositeDisposable.
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.listeners.JobDatePickerListener
import app.listeners.UpsertJobDateListener
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.JobInfo
import com.zaldelor.model.`object`.ProfileNode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Posts a job for a business, or edits one. It needs the "profileNode" extra (the business);
 * a "jobInfo" extra switches it to editing that job. The publish window is picked with
 * JobDatePickerListener (start) and UpsertJobDateListener (end, strictly after the start). A
 * successful save returns RESULT_OK with the saved job under "JOB".
 */
class UpsertJobActivity : BaseActivity(), View.OnClickListener {

    val context: Activity = this
    var jobInfo: JobInfo? = null
    /**
     * The publish window being edited. onCreate seeds both calendars from jobInfo, the date
     * listeners receive this activity, and saveJob reads the calendars back, so both are non-null
     * once onCreate has run.
     */
    var publishStartCalendar: Calendar? = null
    var publishEndCalendar: Calendar? = null
    private var profileNode: ProfileNode? = null
    private lateinit var genericApis: GenericApis
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Upsert Job", null)
        setContentView(R.layout.activity_upsert_job)
        genericApis = GenericApis(context)
        // as? turns a missing or wrong-typed extra into null, which the check below treats the
        // same way.
        profileNode = intent.getSerializableExtra("profileNode") as? ProfileNode
        if (profileNode == null) {
            AppUtils.showToast(context, "Invalid Request")
            // finish does not stop onCreate, so the return keeps the rest of it from running
            // without a business.
            finish()
            return
        }
        jobInfo = intent.getSerializableExtra("jobInfo") as? JobInfo
        // Taken before the branch below fills jobInfo, because after that branch jobInfo is never
        // null.
        val isEditing = jobInfo != null
        if (jobInfo == null) {
            // A new job starts today and runs for 30 days.
            jobInfo = JobInfo()
            // A business without an id, name or picture gets an empty string instead of null.
            jobInfo!!.businessId = profileNode!!.id ?: ""
            jobInfo!!.businessName = profileNode!!.name ?: ""
            jobInfo!!.businessLogo = profileNode!!.profilePic ?: ""
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            // Example: opened on 5 Mar 2019 at 10:00, the end becomes 4 Apr 2019 at 10:00. Both
            // dates keep the time of day the screen was opened.
            end.add(Calendar.DATE, 30)
            jobInfo!!.jobPublishStartDate = start.timeInMillis
            jobInfo!!.jobPublishEndDate = end.timeInMillis
        }
        // The calendars are separate from jobInfo: picking a date changes only the calendar until
        // saveJob copies it over.
        publishStartCalendar = Calendar.getInstance()
        publishStartCalendar!!.timeInMillis = jobInfo!!.jobPublishStartDate
        publishEndCalendar = Calendar.getInstance()
        publishEndCalendar!!.timeInMillis = jobInfo!!.jobPublishEndDate

        findViewById<TextView>(R.id.heading).text = if (isEditing) "Edit Job" else "Post a Job"
        findViewById<EditText>(R.id.job_role).setText(jobInfo!!.jobRole)
        findViewById<EditText>(R.id.job_description).setText(jobInfo!!.jobDescription)
        findViewById<TextView>(R.id.publish_start).text = DATE_FORMAT.format(publishStartCalendar!!.time)
        findViewById<TextView>(R.id.publish_end).text = DATE_FORMAT.format(publishEndCalendar!!.time)

        findViewById<View>(R.id.back).setOnClickListener(this)
        findViewById<View>(R.id.publish_start).setOnClickListener(this)
        findViewById<View>(R.id.publish_end).setOnClickListener(this)
        findViewById<View>(R.id.save).setOnClickListener(this)
        recordLoadTime()
    }

    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when (v.id) {
            R.id.back -> onBackPressed()
            R.id.publish_start -> {
                val calendar = publishStartCalendar!!
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so March is passed as
                // 2. The tapped TextView goes to the listener together with this activity.
                DatePickerDialog(context, JobDatePickerListener(this, v as TextView),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
            R.id.publish_end -> {
                val calendar = publishEndCalendar!!
                // The cast holds because publish_end was used as a TextView in onCreate.
                DatePickerDialog(context, UpsertJobDateListener(this, v as TextView),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
            R.id.save -> saveJob()
        }
    }

    /**
     * Role and description are required. The job is sent with the session keys to the business's
     * upsertJob; the screen closes with the job only once the server has accepted it.
     */
    private fun saveJob() {
        val role = findViewById<EditText>(R.id.job_role)
        val description = findViewById<EditText>(R.id.job_description)
        // Whitespace counts as empty: "   " trims to "" and sets the error without sending
        // anything. The checks stop at the first empty field.
        if (role.text.toString().trim().isEmpty()) {
            role.error = "Cannot be Empty"
            return
        }
        if (description.text.toString().trim().isEmpty()) {
            description.error = "Description Cannot be Empty"
            return
        }
        // The edits go into the existing JobInfo, so after a failed save the object keeps the new
        // values and a retry sends them again.
        val job = jobInfo!!
        job.jobRole = role.text.toString().trim()
        job.jobDescription = description.text.toString().trim()
        job.jobPublishStartDate = publishStartCalendar!!.timeInMillis
        job.jobPublishEndDate = publishEndCalendar!!.timeInMillis
        // A null appId is sent as an empty string, while userId and userToken are copied as they
        // are.
        job.appId = genericApis.appId ?: ""
        job.userId = genericApis.userId
        job.userToken = genericApis.userToken
        // The job is posted under the business id from the intent. subscribeOn moves the call to
        // an io thread, and observeOn brings the result back to the main thread, where setResult,
        // finish and the toast run.
        disposables.add(genericApis.searchSchemaService.upsertJob(profileNode!!.id, job)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        setResult(Activity.RESULT_OK, Intent().putExtra("JOB", job))
                        finish()
                    }

                    override fun onError(e: Throwable) {
                        // The screen stays open with the form as entered, so save can be tapped
                        // again.
                        AppUtils.showToast(context, "Could not save the job")
                    }
                }))
    }

    override fun onDestroy() {
        // Disposes a save still in flight so its callbacks do not run on a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(context)
    }

    companion object {
        /** Shows publish dates, for example "05 Mar 2019". */
        @JvmField
        val DATE_FORMAT = SimpleDateFormat("dd MMM yyyy", Locale.US)
    }
}
