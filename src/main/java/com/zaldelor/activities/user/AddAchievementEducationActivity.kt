/*
 * Shows a form that either adds or edits an education entry (ProgramInfo) or adds or edits an
 * achievement (AchievementInfo). The mode depends on which intent extra is present, and
 * "programInfo" is checked first. The companion builders write the extras. onCreate reads them,
 * fills the form, and registers this activity as the click listener. onClick validates the form,
 * copies the field values back into the held model, and posts it as JSON through an RxJava call
 * whose disposable goes into the shared CompositeDisposable. fromCalendar and toCalendar hold the
 * picked dates between the pickers and the save step, and onDestroy clears the disposables and
 * closes the Realm.
 */
package com.zaldelor.activities.user

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.adapters.ItemTypeSearchAdapter
import app.adapters.RecentSearchAdapter
import app.callbacks.CourseNameSelectListener
import app.callbacks.DismissCallbackAdapter
import app.callbacks.EducationSaveListener
import app.callbacks.FromDateSetListener
import app.callbacks.RemoveEducationClickListener
import app.callbacks.SaveCompleteCallback
import app.callbacks.ToDateSetListener
import app.util.CompletionForwardingObserver as AchievementUpdateObserver
import app.util.AppUtils
import app.util.ForwardingCompletableObserver as EducationUpdateObserver
import app.util.GenericApis
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.response.AchievementInfo
import com.zaldelor.model.response.FollowNode
import com.zaldelor.model.response.ProgramInfo
import com.zaldelor.utils.customviews.DelayAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class AddAchievementEducationActivity : BaseActivity(), View.OnClickListener {
    /**
     * Formats stored epoch millis for the date labels as a zero-padded day, then month, then
     * four-digit year, separated by slashes. The fixed locale keeps the digits Western whatever
     * the device locale.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
    /**
     * Starts at the current instant. It seeds the from-date picker and is the from value compared
     * and sent at save. Its time fields are zeroed only on the education save path.
     */
    var fromCalendar = Calendar.getInstance()
    /**
     * Starts at the current instant. It becomes the education end date, or the achievement's
     * achievedOn, unless the attend switch is checked, in which case 0 is sent instead.
     */
    var toCalendar = Calendar.getInstance()
    var professionId: String? = null
    var programInfo: ProgramInfo? = null
    var achievementInfo: AchievementInfo? = null
    /**
     * Set true only in the achievement branch of onCreate. Its only use here is choosing the
     * screen title.
     */
    var isAchievement = false
    /**
     * Set only when an existing record is edited, together with dropActionText. Otherwise it stays
     * null when the confirm dialog is built.
     */
    private var dropMessage: String? = null
    private var dropActionText: String? = null
    /**
     * The last institute picked from the suggestions. At save its id is used only if its name
     * still matches the typed institute text.
     */
    private var selectedInstitute: FollowNode? = null
    /**
     * Created lazily on the first save and re-shown on later saves. Its dismiss callback runs
     * onBackPressed, so dismissing it leaves the screen.
     */
    var backPressDialog: Dialog? = null
    /**
     * Opened when the activity is constructed and closed in onDestroy, so its lifetime matches the
     * activity's.
     */
    val realm: Realm = Realm.getDefaultInstance()
    /**
     * Holds the save request subscriptions. It is cleared in onDestroy so that no result is
     * delivered to a destroyed screen.
     */
    val disposables = CompositeDisposable()
    /**
     * Assigned at the start of onCreate. The save path reads it, and the click listeners are
     * registered only after that assignment.
     */
    lateinit var genericApis: GenericApis
    var activity: Activity = this


    companion object {
        /**
         * Builds an achievement-mode intent. The "achievementInfo" key is put even when the value
         * is null, and the key's presence is what onCreate uses to select achievement mode. A null
         * or empty professionId is left out, so professionId stays null and the save call sends ""
         * for it.
         */
        @JvmStatic
        fun newAchievementIntent(activity: Activity, professionId: String?,
                                 achievementInfo: AchievementInfo?): Intent {
            val intent = Intent(activity, AddAchievementEducationActivity::class.java)
            if (!professionId.isNullOrEmpty()) {
                intent.putExtra("professionId", professionId)
            }
            intent.putExtra("achievementInfo", achievementInfo)
            return intent
        }


        /**
         * Builds an education-mode intent. The "programInfo" key is always present, and
         * isPushNotification changes how onCreate pre-fills the form.
         */
        @JvmStatic
        fun newEducationIntent(activity: Activity, programInfo: ProgramInfo?,
                               isPushNotification: Boolean): Intent {
            val intent = Intent(activity, AddAchievementEducationActivity::class.java)
            intent.putExtra("programInfo", programInfo)
            intent.putExtra("isPushNotification", isPushNotification)
            return intent
        }
    }


    /**
     * Also reached from the cancel button and from dismissing the progress dialog. super runs
     * first and finishes the screen, then the keyboard is hidden.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        AppUtils.hideKeyboardIfShown(activity)
    }

    /**
     * Every click first passes the view to AppUtils.disableTemporarily, then dispatches on the
     * view id.
     */
    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        when (view.id) {
            R.id.save -> {

                // Only validates and does not send anything. It stops at the first failing rule:
                // it marks the field with "<hint> is required" or shows a toast, then returns
                // false.
                fun checkAndMakeCall(): Boolean {

                    // The achievement title is required in every non-education mode. The course
                    // name and institute checks below apply only in education mode.
                    if (!intent.hasExtra("programInfo")) {
                        if ((findViewById<View>(R.id.achievement_text) as TextInputEditText).text.toString() == "") {
                            (findViewById<View>(R.id.achievement_text) as TextInputEditText).error =
                                (findViewById<View>(R.id.achievement_heading) as TextInputLayout).hint!!.toString() +
                                        " is required"

                            return false
                        }
                    }
                    if (intent.hasExtra("programInfo")) {
                        if ((findViewById<View>(R.id.select_course_name) as DelayAutoCompleteTextView).text.toString() == "") {
                            (findViewById<View>(R.id.select_course_name) as DelayAutoCompleteTextView).error =
                                (findViewById<View>(R.id.course_name_heading) as TextInputLayout).hint!!.toString() +
                                        " is required"

                            return false
                        }
                    }

                    if (intent.hasExtra("programInfo")) {
                        if ((findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView).text.toString() == "") {
                            (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView).error =
                                (findViewById<View>(R.id.insititue_name_heading) as TextInputLayout).hint!!.toString() +
                                        " is required"

                            return false
                        }
                    }
                    if (intent.hasExtra("programInfo")) {

                        // Both calendars and today are cut to midnight so the checks compare whole
                        // days. For example, from = day D at 15:30 and to = day D at 09:00 both
                        // become D 00:00, are equal, and the to <= from rule rejects them.
                        fromCalendar[Calendar.HOUR_OF_DAY] = 0
                        fromCalendar[Calendar.MINUTE] = 0
                        fromCalendar[Calendar.SECOND] = 0
                        fromCalendar[Calendar.MILLISECOND] = 0
                        toCalendar[Calendar.HOUR_OF_DAY] = 0
                        toCalendar[Calendar.MINUTE] = 0
                        toCalendar[Calendar.SECOND] = 0
                        toCalendar[Calendar.MILLISECOND] = 0

                        val presentCal = Calendar.getInstance()
                        presentCal[Calendar.HOUR_OF_DAY] = 0
                        presentCal[Calendar.MINUTE] = 0
                        presentCal[Calendar.SECOND] = 0
                        presentCal[Calendar.MILLISECOND] = 0

                        val date = (findViewById<View>(R.id.from_date_textview) as TextView).text

                        // An empty label means no from date was chosen or loaded. The check is
                        // skipped then, and fromCalendar still holds today's midnight.
                        if (date.isNotEmpty()) {

                            // A from date after today is refused. The pickers also cap maxDate at
                            // now.
                            if (presentCal.timeInMillis < fromCalendar.timeInMillis) {
                                AppUtils.showToast(activity, "Please provide appropriate from dates")
                                return false
                            }
                        }

                        val switch = findViewById<View>(R.id.attend_switch) as Switch
                        // With the switch checked the entry has no end date, so the end-date rule
                        // is skipped.
                        if (!switch.isChecked) {
                            val date = (findViewById<View>(R.id.to_date_textview) as TextView).text
                            if (date.isNotEmpty()) {

                                // The end must fall on a later day than the start; an equal day is
                                // refused.
                                if (toCalendar.timeInMillis <= fromCalendar.timeInMillis) {
                                    AppUtils.showToast(activity, "Please provide appropriate from dates")
                                    return false
                                }
                            }
                        }
                    }

                    return true
                }
                if (checkAndMakeCall()) {
                    val saveTV = findViewById<View>(R.id.save) as TextView
                    // Disables Save so a second tap cannot send a duplicate request while this one
                    // runs.
                    saveTV.isEnabled = false
                    if (backPressDialog == null)
                        backPressDialog = AppUtils.showProgressDialog(activity, DismissCallbackAdapter(this::onBackPressed))
                    else
                        backPressDialog?.show()
                    val switch = findViewById<View>(R.id.attend_switch) as Switch
                    // 0 marks "no end date". onCreate reads toDate 0 back as currently attending
                    // and turns the switch on. In achievement mode this value becomes achievedOn.
                    val toTime = if (!switch.isChecked) toCalendar.timeInMillis else 0L
                    val fromTime = fromCalendar.timeInMillis
                    // One callback instance is given to whichever update observer is created
                    // below.
                    val saveCallback = SaveCompleteCallback(this)

                    if (intent.hasExtra("programInfo")) {
                        // The model passed in the intent, or created in onCreate, is changed in
                        // place and then serialized, so fields not set here keep their loaded
                        // values.
                        programInfo!!.programName = (findViewById<View>(R.id.select_course_name) as DelayAutoCompleteTextView).text.toString()
                        programInfo!!.instituteName = (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView).text.toString()
                        programInfo!!.fromDate = fromTime
                        programInfo!!.toDate = toTime
                        programInfo!!.description = (findViewById<View>(R.id.profile_info_edittext) as EditText).text.toString()
                        // Uses the picked suggestion's id only if its name matches the typed text
                        // after trimming characters at or below a space and lowercasing. For
                        // example, a pick of " Abc College" matches typed text "abc college ". If
                        // the text was edited after the pick, the loaded instituteId is kept, or
                        // "" if it is null.
                        fun setCurrentInstituteId() {
                            if (selectedInstitute != null) {
                                if (selectedInstitute!!.name.trim { it <= ' ' }.lowercase(Locale.ENGLISH) ==
                                        (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView).text.toString().trim { it <= ' ' }
                                                .lowercase(Locale.ENGLISH)) {
                                    programInfo!!.instituteId = selectedInstitute!!.id
                                    return
                                }
                            }
                            programInfo!!.instituteId = programInfo!!.instituteId?: ""
                        }

                        setCurrentInstituteId()

                        // The body carries userId, userToken and appId beside the model, which
                        // gson serializes and wraps as a nested JSON object. A JSONException is
                        // only printed, so the request still goes out with whatever keys were
                        // added before the failure.
                        val requestObject = JSONObject()
                        try {
                            requestObject.put("userId", genericApis.userId)
                            requestObject.put("userToken", genericApis.userToken)
                            requestObject.put("appId", genericApis.appId)
                            requestObject.put("programInfo", JSONObject(genericApis.gson.toJson(programInfo!!)))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        println("updateEducationApi " + requestObject.optJSONObject("programInfo"))
                        // The network call runs on the IO scheduler and its result is observed on
                        // the main thread. The observer gets the shared save callback, and the
                        // disposable is kept so onDestroy can cancel it.
                        disposables.add(genericApis.userApiService.updateEducation(genericApis.userId,
                                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(EducationUpdateObserver(genericApis, saveCallback)))

                    } else if (intent.hasExtra("achievementInfo")) {
                        // The achievement title and description come from the form, and achievedOn
                        // comes from toTime. fromTime is not used on this path.
                        achievementInfo!!.title = (findViewById<View>(R.id.achievement_text) as TextInputEditText).text.toString()
                        achievementInfo!!.description = (findViewById<View>(R.id.profile_info_edittext) as EditText).text.toString()
                        achievementInfo!!.achievedOn = toTime
                        val requestObject = JSONObject()
                        try {
                            requestObject.put("userId", genericApis.userId)
                            requestObject.put("userToken", genericApis.userToken)
                            requestObject.put("appId", genericApis.appId)
                            requestObject.put("achievementInfo", JSONObject(genericApis.gson.toJson(achievementInfo!!)))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        println("updateAchievementApi " + requestObject.optJSONObject("achievementInfo"))
                        // The same request body shape is posted with professionId, which is ""
                        // when none was passed in the intent.
                        disposables.add(genericApis.userApiService.updateAchievement(genericApis.userId, professionId.orEmpty(),
                                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(AchievementUpdateObserver(genericApis, saveCallback)))
                    }
                }
            }
            // Cancel behaves exactly like the back key.
            R.id.cancel -> onBackPressed()
            // The from icon and label forward to click_from_layout so that a single branch opens
            // the from picker.
            R.id.from_date_picker, R.id.from_date_textview -> findViewById<View>(R.id.click_from_layout).performClick()

            // Asks for confirmation using the text prepared in onCreate. The confirm action is
            // built around this activity.
            R.id.drop_experience -> AppUtils.showConfirmDialog(activity, dropMessage, dropActionText,
                    RemoveEducationClickListener(this, EducationSaveListener(this)))
            R.id.click_from_layout -> {

                val fromListener = FromDateSetListener(this)
                // The picker opens on fromCalendar's current day. The chosen date goes to
                // FromDateSetListener, which is given this activity.
                val dpDialog = DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, fromListener, fromCalendar[Calendar.YEAR],
                        fromCalendar[Calendar.MONTH], fromCalendar[Calendar.DAY_OF_MONTH])
                // Capping the picker at now prevents future dates, matching the from-date check at
                // save.
                dpDialog.datePicker.maxDate = System.currentTimeMillis()
                dpDialog.show()
            }
            R.id.click_to_layout -> {

                val toListener = ToDateSetListener(this)
                // Same as the from picker, but seeded from toCalendar and reporting to
                // ToDateSetListener.
                val dpDialog = DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, toListener, toCalendar[Calendar.YEAR],
                        toCalendar[Calendar.MONTH], toCalendar[Calendar.DAY_OF_MONTH])
                dpDialog.datePicker.maxDate = System.currentTimeMillis()
                dpDialog.show()
            }
            // The to icon and label forward to click_to_layout so they share its picker logic.
            R.id.to_date_picker, R.id.to_date_textview ->
                findViewById<View>(R.id.click_to_layout).performClick()
            else -> {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call, and genericApis must be set before
        // any click can reach the save path.
        setContentView(R.layout.activity_add_achievement_education)
        genericApis = GenericApis(activity)


        // Present only when newAchievementIntent received a non-empty id.
        if (intent.hasExtra("professionId")) professionId = intent.getStringExtra("professionId")
        // Only newEducationIntent sets this flag, so it defaults to false in achievement mode.
        var isPushNotification = intent.getBooleanExtra("isPushNotification", false)
        if (intent.hasExtra("programInfo")) {

            // The course field asks for suggestions after one character with no delay. Its adapter
            // is given its own new CompositeDisposable, separate from the activity's.
            val progressBartemp = findViewById<View>(R.id.pb_loading_indicator) as ProgressBar
            (findViewById<View>(R.id.select_course_name) as DelayAutoCompleteTextView).threshold = 1
            (findViewById<View>(R.id.select_course_name) as DelayAutoCompleteTextView)
                    .setAutoCompleteDelay(0)
            val adapter = ItemTypeSearchAdapter(activity, null, null, CompositeDisposable())
            (findViewById<View>(R.id.select_course_name) as DelayAutoCompleteTextView).setAdapter(adapter)
            (findViewById<View>(R.id.select_course_name) as DelayAutoCompleteTextView)
                    .setLoadingIndicator(progressBartemp)
            (findViewById<View>(R.id.select_course_name) as DelayAutoCompleteTextView).setOnItemClickListener(CourseNameSelectListener(this))

            // A missing value, or one of the wrong type, becomes an empty ProgramInfo, so the
            // later !! uses do not see null.
            programInfo = intent.getSerializableExtra("programInfo") as? ProgramInfo ?: ProgramInfo()
            (findViewById<View>(R.id.heading_experience) as TextView).setText(R.string.education)

            // A non-empty id from a normal launch means an existing entry is being edited: Save
            // reads Update, Remove is shown, and the fields are filled from the model.
            if ((programInfo!!.id != null) && (programInfo!!.id!!.isNotEmpty())) {
                if (!isPushNotification) {
                    (findViewById<View>(R.id.save) as TextView).setText(R.string.update)
                    (findViewById<View>(R.id.drop_experience) as LinearLayout).visibility = View.VISIBLE

                    dropMessage = "Do you want to remove your education?"
                    dropActionText = "Remove"
                    (findViewById<View>(R.id.drop_text) as TextView).setText(R.string.drop_education)
                    (findViewById<View>(R.id.select_course_name) as DelayAutoCompleteTextView)
                            .setText(programInfo!!.programName)
                    (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView)
                            .setText(programInfo!!.instituteName)
                    (findViewById<View>(R.id.profile_info_edittext) as EditText).setText(programInfo!!.description)

                    // A stored date of 0 is treated as unset. Otherwise the calendar is seeded so
                    // the picker opens on the stored day and the save check uses it.
                    if (programInfo!!.fromDate != 0L) {
                        fromCalendar.timeInMillis = programInfo!!.fromDate
                        (findViewById<View>(R.id.from_date_textview) as TextView).text = dateFormat.format(Date(programInfo!!.fromDate))
                        (findViewById<View>(R.id.from_date_textview) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)

                        (findViewById<View>(R.id.from_text) as TextView).visibility = View.VISIBLE
                    }


                    // An end date of 0 means currently studying. The switch is turned on before
                    // its listener is registered below, so the views it would toggle are set here
                    // by hand.
                    if (programInfo!!.toDate != 0L) {
                        toCalendar.timeInMillis = programInfo!!.toDate
                        (findViewById<View>(R.id.to_date_textview) as TextView).text = dateFormat.format(Date(programInfo!!.toDate))
                        (findViewById<View>(R.id.to_date_textview) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                        (findViewById<View>(R.id.to_text) as TextView).visibility = View.VISIBLE
                    } else {
                        (findViewById<View>(R.id.attend_switch) as Switch).isChecked = true
                        (findViewById<View>(R.id.click_to_layout) as LinearLayout).visibility = View.GONE
                        (findViewById<View>(R.id.present_textview) as TextView).visibility = View.VISIBLE
                        (findViewById<View>(R.id.present_textview) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                    }
                } else {
                    (findViewById<View>(R.id.save) as TextView).setText(R.string.add)
                    (findViewById<View>(R.id.drop_experience) as LinearLayout).visibility = View.GONE
                    if (programInfo!!.id?.isNotEmpty() == true) {

                        (findViewById<View>(R.id.select_course_name) as DelayAutoCompleteTextView)
                                .setText(programInfo!!.programName)


                        (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView)
                                .setText(programInfo!!.instituteName)

                    } else {
                        programInfo = ProgramInfo()
                        programInfo!!.instituteId = ""
                    }

                    // Clearing the id makes the save send the record as a new entry instead of an
                    // update.
                    programInfo!!.id = ""
                }

            } else {
                (findViewById<View>(R.id.save) as TextView).setText(R.string.add)
                (findViewById<View>(R.id.drop_experience) as LinearLayout).visibility = View.GONE
                if (isPushNotification) {
                    if (programInfo!!.id?.isNotEmpty() == true) {

                        (findViewById<View>(R.id.select_course_name) as DelayAutoCompleteTextView)
                                .setText(programInfo!!.programName)


                        (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView)
                                .setText(programInfo!!.instituteName)

                    } else {
                        programInfo = ProgramInfo()
                        programInfo!!.instituteId = ""
                    }
                } else {
                    // A normal add launch discards any passed fields and starts from an empty
                    // model with a blank instituteId.
                    programInfo = ProgramInfo()
                    programInfo!!.instituteId = ""
                }

                programInfo!!.id = ""
            }

            (findViewById<View>(R.id.course_name_layout) as FrameLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.select_institute_layout) as FrameLayout).visibility = View.VISIBLE

            (findViewById<View>(R.id.achievement_heading) as TextInputLayout).visibility = View.GONE
            (findViewById<View>(R.id.swipe_label) as TextView).setText(R.string.currently_study_here)
        } else if (intent.hasExtra("achievementInfo")) {
            isAchievement = true
            // A null or wrongly typed extra becomes an empty AchievementInfo, which the empty-id
            // branch below then handles.
            achievementInfo = intent.getSerializableExtra("achievementInfo") as? AchievementInfo ?: AchievementInfo()
            // An empty or null id means add mode. The passed object is replaced with a new one
            // that has an empty id and an empty group list.
            if (achievementInfo!!.id.isNullOrEmpty()) {
                (findViewById<View>(R.id.heading_experience) as TextView).setText(R.string.achievement)
                (findViewById<View>(R.id.save) as TextView).setText(R.string.add)
                achievementInfo = AchievementInfo()
                achievementInfo!!.id = ""
                achievementInfo!!.group = ArrayList()
                (findViewById<View>(R.id.to_text) as TextView).setText(R.string.achieved_on)
                (findViewById<View>(R.id.to_date_textview) as TextView).hint = "Achieved date"
                (findViewById<View>(R.id.drop_experience) as LinearLayout).visibility = View.GONE
            } else {
                (findViewById<View>(R.id.heading_experience) as TextView).setText(R.string.achievement)
                (findViewById<View>(R.id.save) as TextView).setText(R.string.update)
                (findViewById<View>(R.id.drop_experience) as LinearLayout).visibility = View.VISIBLE

                // A non-empty id means an existing achievement: Remove is offered and the title,
                // description and date are pre-filled.
                dropMessage = "Do you want to remove your achievement?"
                dropActionText = "Remove"
                (findViewById<View>(R.id.drop_text) as TextView).setText(R.string.drop_achievement)

                (findViewById<View>(R.id.to_text) as TextView).text = "Date"
                (findViewById<View>(R.id.achievement_text) as TextInputEditText).setText(achievementInfo!!.title)
                (findViewById<View>(R.id.achievement_text) as TextInputEditText).setHint("Your Achievement Title")
                (findViewById<View>(R.id.profile_info_edittext) as EditText).setText(achievementInfo!!.description)
                // achievedOn 0 is treated as unset. Otherwise toCalendar is seeded, because save
                // copies toTime into achievedOn.
                if (achievementInfo!!.achievedOn != 0L) {

                    (findViewById<View>(R.id.from_date_textview) as TextView).visibility = View.VISIBLE
                    (findViewById<View>(R.id.from_text) as TextView).visibility = View.VISIBLE
                    toCalendar.timeInMillis = achievementInfo!!.achievedOn
                    (findViewById<View>(R.id.to_date_textview) as TextView).text = dateFormat.format(Date(achievementInfo!!.achievedOn!!))
                    (findViewById<View>(R.id.to_date_textview) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                }
            }
            (findViewById<View>(R.id.achievement_heading) as TextInputLayout).visibility = View.VISIBLE


            (findViewById<View>(R.id.course_name_layout) as FrameLayout).visibility = View.GONE
            (findViewById<View>(R.id.select_institute_layout) as FrameLayout).visibility = View.GONE
            (findViewById<View>(R.id.achievement_heading) as TextInputLayout).hint = "Title"
            (findViewById<View>(R.id.to_date_layout) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.switch_layout) as LinearLayout).visibility = View.GONE
            findViewById<View>(R.id.firmname_view).visibility = View.GONE
        }

        // The title depends only on the mode, so the same text is shown whether adding or editing.
        if (isAchievement) {
            setScreenInfo("Add Achievement", null)
        } else {
            setScreenInfo("Add Education", null)
        }


        // The institute field is wired in both modes, although it is hidden in achievement mode.
        // It asks for suggestions only after three characters.
        val progressBartemp = findViewById<View>(R.id.pb_loading_indicator2) as ProgressBar

        (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView).threshold = 3
        (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView)
                .setAutoCompleteDelay(0)
        (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView).setAdapter(RecentSearchAdapter(activity))
        (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView)
                .setLoadingIndicator(progressBartemp)
        (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView).setOnItemClickListener { adapterView: AdapterView<*>, _: View?, i: Int, _: Long ->
            val item = adapterView.getItemAtPosition(i) as FollowNode
            // Records the pick and sets the field to its name, so the name check at save keeps
            // this id unless the text is edited afterwards.
            selectedInstitute = item
            (findViewById<View>(R.id.select_institute) as DelayAutoCompleteTextView).setText(selectedInstitute!!.name)
        }




        (findViewById<View>(R.id.cancel) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.save) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.from_date_textview) as TextView).setOnClickListener(this)

        (findViewById<View>(R.id.drop_experience) as LinearLayout).setOnClickListener(this)
        (findViewById<View>(R.id.to_date_picker) as AppCompatImageView).setOnClickListener(this)
        (findViewById<View>(R.id.to_date_textview) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.click_to_layout) as LinearLayout).setOnClickListener(this)
        (findViewById<View>(R.id.click_from_layout) as LinearLayout).setOnClickListener(this)
        (findViewById<View>(R.id.from_date_picker) as AppCompatImageView).setOnClickListener(this)


        (findViewById<View>(R.id.attend_switch) as Switch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                (findViewById<View>(R.id.click_to_layout) as LinearLayout).visibility = View.GONE
                (findViewById<View>(R.id.present_textview) as TextView).visibility = View.VISIBLE
            } else {
                (findViewById<View>(R.id.click_to_layout) as LinearLayout).visibility = View.VISIBLE
                (findViewById<View>(R.id.present_textview) as TextView).visibility = View.GONE
            }
        }

        // Runs last, after all views and listeners are set up.
        recordLoadTime()

    }

    override fun onDestroy() {
        // Disposing the pending save subscriptions before the Realm closes and super runs keeps
        // late results from touching a finished screen.
        disposables.clear()
        realm.close()
        super.onDestroy()
    }
}
