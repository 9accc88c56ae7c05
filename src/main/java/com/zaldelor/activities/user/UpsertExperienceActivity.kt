/*
 * Lets the user add a new work-experience entry or edit an existing one, then sends it to the user
 * API as a create or update call. Whether a "profession_info" extra is present, as set by
 * newIntent, decides the mode: edit mode copies that record into upsertProfessionRequest, the two
 * calendars and the form fields, while add mode starts from an empty request. The profession type
 * is picked in FilterSelectorsActivity and comes back through onActivityResult under request code
 * 201, dates come from date-picker dialogs, and a switch hides the end date. On save, onClick
 * validates the form, fills the shared request and subscribes on the IO scheduler with results on
 * the main thread.
 */
package com.zaldelor.activities.user

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import app.callbacks.ExperienceDateSetListener
import app.callbacks.UpsertDateSetListener
import app.callbacks.UpsertProfessionCallback
import app.callbacks2.DismissCallback
import app.util.AppUtils
import app.util.ErrorForwardingCompletableObserver as CompletionNotifierQ
import app.util.UpdateProfessionObserver
import app.util.GenericApis
import app.util.PreferenceStore
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.request.UpsertProfessionRequest
import com.zaldelor.model.response.ProfessionInfo
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale

class UpsertExperienceActivity : BaseActivity(), View.OnClickListener {
    /**
     * Day/month/year with zero-padded fields, in the default time zone; used only to show stored
     * millisecond dates in the from and to text views.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
    val context: UpsertExperienceActivity = this
    /**
     * Both calendars start at the current moment, so in add mode each picker opens on today; edit
     * mode moves them to the stored dates.
     */
    var toCalendar: Calendar = Calendar.getInstance()
    var fromCalendar: Calendar = Calendar.getInstance()
    /**
     * Last selection returned by the type picker; it is handed back to the picker when the picker
     * is reopened, so the previous choice shows as selected.
     */
    private var selectedSkills: Set<Skill> = HashSet()
    private var selectedCategory: SkillCategoryInfo? = null
    /**
     * One request object lives for the whole screen and is refilled on every save, so fields set
     * earlier (such as professionType) persist across attempts.
     */
    private var upsertProfessionRequest: UpsertProfessionRequest = UpsertProfessionRequest()
    /**
     * Stays null until onCreate sets it, either from the edited record or to an empty set; save
     * dereferences it with !!, so onCreate must run first.
     */
    private var professionalSkills: MutableSet<Skill>? = null
    /**
     * Non-empty only in edit mode, and that is what routes save to the update call instead of
     * create.
     */
    private var professionId: String? = null
    /**
     * Created lazily on the first valid save and reused afterwards.
     */
    var progressDialog: Dialog? = null
    private lateinit var genericApis: GenericApis

    /**
     * Handles only the profession-type picker's result; other request codes and cancelled results
     * leave the form untouched.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // The extra is read as a Set<Skill> through an unchecked cast, and !! assumes a
            // RESULT_OK reply always carries an intent.
            this.selectedSkills = intent!!.getSerializableExtra("selectedSkills") as Set<Skill>
            if (intent.hasExtra("selectedCategory")) {
                this.selectedCategory = intent.getSerializableExtra("selectedCategory") as SkillCategoryInfo
            }
            if (!this.selectedSkills.isEmpty()) {
                // Only the skill that the set's iterator returns first is used, so with several
                // selections which one wins depends on the set's iteration order.
                this.upsertProfessionRequest.professionTypeId = this.selectedSkills.iterator().next().skillId.toLong()
                this.upsertProfessionRequest.professionType = this.selectedSkills.iterator().next().skillName
                findViewById<TextInputEditText>(R.id.add_profession_type_value).setText(this.selectedSkills.iterator().next().skillName)
                return
            }
            // An empty selection clears the type id but keeps professionType, so the field then
            // shows, in order of preference, the role, nothing, or the old type name.
            this.upsertProfessionRequest.professionTypeId = 0
            // For example, role "Manager" with any type shows "Manager"; role empty and type empty
            // shows a blank field.
            if (this.upsertProfessionRequest.professionRole != null && this.upsertProfessionRequest.professionRole.isNotEmpty()) {
                findViewById<TextInputEditText>(R.id.add_profession_type_value).setText(this.upsertProfessionRequest.professionRole)
            } else if (this.upsertProfessionRequest.professionType == null || this.upsertProfessionRequest.professionType.isEmpty()) {
                findViewById<TextInputEditText>(R.id.add_profession_type_value).setText("")
            } else {
                findViewById<TextInputEditText>(R.id.add_profession_type_value).setText(this.upsertProfessionRequest.professionType)
            }
        }
    }

    /**
     * The cancel button and the progress dialog's dismissal both come through here, so every exit
     * path also hides the keyboard.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboardIfShown(this.context)
    }

    /**
     * The view lookups below assume setContentView has already run, and genericApis must be built
     * here before any save can use it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upsert_experience)
        this.genericApis = GenericApis(this.context)
        findViewById<TextInputEditText>(R.id.add_profession_type_value).setTextColor(ContextCompat.getColor(this.context, R.color.gocheck_black))
        findViewById<TextView>(R.id.cancel).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.click_from_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.click_to_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.save).setOnClickListener(this)
        findViewById<TextView>(R.id.from_date_textview).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.from_date_picker).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.to_date_picker).setOnClickListener(this)
        findViewById<TextView>(R.id.to_date_textview).setOnClickListener(this)
        // The edit-mode branch copies each field of the passed record into the request, so a later
        // save resends values the user did not touch.
        if (intent.hasExtra("profession_info")) {
            findViewById<TextView>(R.id.profession_heading).setText(R.string.edit_experience)
            findViewById<TextView>(R.id.save).setText(R.string.Update)
            screenName = "Edit Experience"
            calledActivity = this.context
            // ProfessionInfo travels as a Serializable extra, matching the putExtra call in
            // newIntent.
            val professionInfo = intent.getSerializableExtra("profession_info") as ProfessionInfo
            this.upsertProfessionRequest.professionFirm = professionInfo.professionFirm
            this.upsertProfessionRequest.professionRole = professionInfo.professionRole
            this.upsertProfessionRequest.professionInfo = professionInfo.professionInfo
            this.upsertProfessionRequest.professionType = professionInfo.professionType
            this.upsertProfessionRequest.professionTypeId = professionInfo.professionTypeId
            this.upsertProfessionRequest.professionFrom = professionInfo.professionFrom
            this.upsertProfessionRequest.professionTo = professionInfo.professionTo
            this.professionalSkills = professionInfo.professionalSkills
            this.professionId = professionInfo.professionId
            findViewById<TextInputLayout>(R.id.profession_name).hint = "Choose Profession Type"
            // Falls back to the role when the record has no type name, mirroring the fallback in
            // onActivityResult.
            if (this.upsertProfessionRequest.professionType.isEmpty()) {
                findViewById<TextInputEditText>(R.id.add_profession_type_value).setText(this.upsertProfessionRequest.professionRole)
            } else {
                findViewById<TextInputEditText>(R.id.add_profession_type_value).setText(this.upsertProfessionRequest.professionType)
            }
            findViewById<TextInputEditText>(R.id.designation).setText(this.upsertProfessionRequest.professionRole)
            findViewById<TextInputEditText>(R.id.profession_firm).setText(this.upsertProfessionRequest.professionFirm)
            findViewById<EditText>(R.id.profile_info_edittext).setText(this.upsertProfessionRequest.professionInfo)
            // In edit mode the field cannot take focus, so a tap reaches the touch listener and
            // opens the picker rather than the keyboard.
            findViewById<TextInputEditText>(R.id.add_profession_type_value).isClickable = true
            findViewById<TextInputEditText>(R.id.add_profession_type_value).isFocusable = false
            // A stored value of 0 means no date, so the calendar stays at today and the label
            // keeps its empty state.
            if (this.upsertProfessionRequest.professionFrom != 0L) {
                this.fromCalendar.timeInMillis = this.upsertProfessionRequest.professionFrom
                findViewById<TextView>(R.id.from_date_textview).text = this.dateFormat.format(Date(this.upsertProfessionRequest.professionFrom))
                findViewById<TextView>(R.id.from_date_textview).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                findViewById<TextView>(R.id.from_text).visibility = View.VISIBLE
            }
            // A to-date of 0 is read as an ongoing position: the switch is turned on and the
            // end-date row is replaced by the present label.
            if (this.upsertProfessionRequest.professionTo != 0L) {
                this.toCalendar.timeInMillis = this.upsertProfessionRequest.professionTo
                findViewById<TextView>(R.id.to_date_textview).text = this.dateFormat.format(Date(this.upsertProfessionRequest.professionTo))
                findViewById<TextView>(R.id.to_date_textview).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                findViewById<TextView>(R.id.to_text).visibility = View.VISIBLE
            } else {
                // Setting isChecked here happens before the listener below is attached, so the
                // visibility changes in the next lines are done by hand.
                findViewById<Switch>(R.id.attend_switch).isChecked = true
                findViewById<LinearLayout>(R.id.click_to_layout).visibility = View.GONE
                findViewById<TextView>(R.id.present_textview).visibility = View.VISIBLE
                findViewById<TextView>(R.id.present_textview).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        } else {
            // Add mode starts with no skills, so the save sends an empty professionSkillIds set.
            this.professionalSkills = HashSet()
            findViewById<TextView>(R.id.profession_heading).setText(R.string.add_experience)
            findViewById<TextView>(R.id.save).setText(R.string.add)
            screenName = "Add Experience"
            calledActivity = this.context
        }
        // Toggling only swaps visibility; toCalendar keeps its value, and save decides from the
        // switch whether to send it.
        findViewById<Switch>(R.id.attend_switch).setOnCheckedChangeListener { _, z ->
            if (z) {
                findViewById<LinearLayout>(R.id.click_to_layout).visibility = View.GONE
                findViewById<TextView>(R.id.present_textview).visibility = View.VISIBLE
                return@setOnCheckedChangeListener
            }
            findViewById<LinearLayout>(R.id.click_to_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.present_textview).visibility = View.GONE
        }
        // The listener hides the keyboard on every touch but opens the picker only on ACTION_UP
        // (action 1), so a single tap launches it once.
        findViewById<TextInputEditText>(R.id.add_profession_type_value).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                AppUtils.hideKeyboardIfShown(this@UpsertExperienceActivity.context)
                if (1 == motionEvent!!.action) {
                    view!!.performClick()
                    // Request code 201 ties this launch to the check in onActivityResult; the
                    // current skill and category are passed so the picker can show them.
                    this@UpsertExperienceActivity.startActivityForResult(FilterSelectorsActivity.createIntent(this@UpsertExperienceActivity.context, SkillTypeEnum.PROFESSION_SKILL, this@UpsertExperienceActivity.selectedSkills, this@UpsertExperienceActivity.selectedCategory, null, null, 1, false), 201)
                    AppUtils.animateLeftToRight(this@UpsertExperienceActivity.context)
                }
                // Returning false leaves the event unconsumed, so the field's own touch handling
                // still runs.
                return false
            }
        })
        // Called last so the measured load time covers all of the setup above.
        recordLoadTime()
    }
    /**
     * Every click first briefly disables the tapped view, guarding against double taps that would
     * open two dialogs or send two requests.
     */
    public override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        when (view.id) {
            R.id.cancel -> this.onBackPressed()
            R.id.click_from_layout -> {
                // theme 3 is the holo light dialog theme
                val fromDP = DatePickerDialog(this, 3, ExperienceDateSetListener(this, findViewById<TextView>(R.id.from_date_textview), findViewById<TextView>(R.id.from_text)), this.fromCalendar.get(Calendar.YEAR), this.fromCalendar.get(Calendar.MONTH), this.fromCalendar.get(Calendar.DAY_OF_MONTH))
                AppHelpers.showDatePicker(fromDP.datePicker, "fromDP.datePicker", fromDP)
            }
            R.id.click_to_layout -> {
                // The to-date dialog uses a different listener class from the from-date one, but
                // is built the same way from toCalendar's year, month and day.
                val toDP = DatePickerDialog(this, 3, UpsertDateSetListener(this, findViewById<TextView>(R.id.to_date_textview), findViewById<TextView>(R.id.to_text)), this.toCalendar.get(Calendar.YEAR), this.toCalendar.get(Calendar.MONTH), this.toCalendar.get(Calendar.DAY_OF_MONTH))
                AppHelpers.showDatePicker(toDP.datePicker, "toDP.datePicker", toDP)
            }
            // The icon and text views forward to the row's click, so all three open the same
            // dialog.
            R.id.from_date_picker, R.id.from_date_textview -> findViewById<LinearLayout>(R.id.click_from_layout).performClick()
            R.id.to_date_picker, R.id.to_date_textview -> findViewById<LinearLayout>(R.id.click_to_layout).performClick()
            R.id.save -> {
                // Times are cut to midnight so only calendar days are compared: a start at 15:30
                // and an end at 09:00 on the same day both become 00:00 and count as equal.
                fromCalendar.set(Calendar.HOUR_OF_DAY,0)
                fromCalendar.set(Calendar.MINUTE,0)
                fromCalendar.set(Calendar.SECOND,0)
                fromCalendar.set(Calendar.MILLISECOND,0)
                toCalendar.set(Calendar.HOUR_OF_DAY,0)
                toCalendar.set(Calendar.MINUTE,0)
                toCalendar.set(Calendar.SECOND,0)
                toCalendar.set(Calendar.MILLISECOND,0)
                var validation = true
                // Today at midnight is the upper limit for the start date; a start on any later
                // day fails the first check.
                val currentCalender = Calendar.getInstance()
                currentCalender.set(Calendar.HOUR_OF_DAY,0)
                currentCalender.set(Calendar.MINUTE,0)
                currentCalender.set(Calendar.SECOND,0)
                currentCalender.set(Calendar.MILLISECOND,0)
                // The date checks run only when the matching label has text; the end check is
                // skipped when the switch is on and rejects an end that is not strictly after the
                // start, so a one-day span fails.
                if (findViewById<TextView>(R.id.from_date_textview).text.isNotEmpty() && currentCalender.getTimeInMillis() < fromCalendar.getTimeInMillis()) {
                    AppUtils.showToast(this.context,"Please provide appropriate from dates")
                    validation = false
                } else if (!findViewById<Switch>(R.id.attend_switch).isChecked && findViewById<TextView>(R.id.to_date_textview).text.isNotEmpty() && toCalendar.getTimeInMillis() <= fromCalendar.getTimeInMillis()) {
                    AppUtils.showToast(this.context,"Please provide appropriate from dates")
                    validation = false
                }
                // Only the first empty required field, in the order designation, firm, type, gets
                // an error, but any of them blocks the save.
                if (findViewById<TextInputEditText>(R.id.designation).text.toString() == "") {
                    findViewById<TextInputEditText>(R.id.designation).error = "Designation cannot be empty"
                    validation = false
                } else if (findViewById<TextInputEditText>(R.id.profession_firm).text.toString().isEmpty()) {
                    findViewById<TextInputEditText>(R.id.profession_firm).error = "Firm Name cannot be empty"
                    validation = false
                } else if (findViewById<TextInputEditText>(R.id.add_profession_type_value).text.toString().isEmpty()) {
                    findViewById<TextInputEditText>(R.id.add_profession_type_value).error = "Profession Type cannot be empty"
                    validation = false
                }
                // The save button stays disabled after a valid submit, because leaving the screen
                // through the dialog's dismissal is the expected next step.
                if (validation) {
                    findViewById<TextView>(R.id.save).isEnabled = false
                    // The dismiss callback calls onBackPressed, so closing the dialog also closes
                    // this activity.
                    if (this.progressDialog == null) {
                        this.progressDialog = AppUtils.showProgressDialog(this.context, object: DismissCallback{
                                override fun onDismiss() {
                                    onBackPressed()
                                } })
                    } else {
                        this.progressDialog!!.show()
                    }
                    // If the switch is on, the end time sent is 0, the same marker onCreate reads
                    // as an ongoing position; otherwise it is toCalendar's midnight time.
                    val tempFromCal = if(findViewById<Switch>(R.id.attend_switch).isChecked) 0L else toCalendar.timeInMillis
                    val tempToCal = fromCalendar.timeInMillis
                    // The user token is read from preferences on every save rather than kept on
                    // the activity.
                    upsertProfessionRequest.userToken = PreferenceStore(this.context).aopPrefsString
                    upsertProfessionRequest.professionFirm = findViewById<TextInputEditText>(R.id.profession_firm).text.toString()
                    upsertProfessionRequest.professionInfo = findViewById<EditText>(R.id.profile_info_edittext).text.toString()
                    upsertProfessionRequest.professionRole = findViewById<TextInputEditText>(R.id.designation).text.toString()
                    upsertProfessionRequest.professionFrom = tempToCal
                    upsertProfessionRequest.professionTo = tempFromCal
                    // Tags are reset to an empty list on every save, whatever the edited record
                    // held.
                    upsertProfessionRequest.tags = ArrayList()
                    // Skill ids come only from professionalSkills, as the value of each skill's
                    // component1(); the picker's selection sets only the profession type.
                    val identifiers = HashSet<String>()
                    for(skill in this.professionalSkills!!){
                        identifiers.add(skill.component1())
                    }
                    upsertProfessionRequest.professionSkillIds = identifiers
                    val upsertCallback = UpsertProfessionCallback(this)
                    // A non-empty professionId selects update; null or empty selects create, each
                    // with its own observer but the same callback.
                    if (!this.professionId.isNullOrEmpty()){
                        upsertProfessionRequest.appId = genericApis.appId
                        val requestDescription = "updateProfessionAPI $upsertProfessionRequest"
                        // Network work runs on the IO scheduler and results come back on the main
                        // thread, where the callback can touch the views.
                        genericApis.userApiService.updateProfession(genericApis.userId,professionId!!,upsertProfessionRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UpdateProfessionObserver(genericApis, upsertCallback))
                    } else{
                        upsertProfessionRequest.appId = genericApis.appId
                        val requestDescription = "createProfessionAPI $upsertProfessionRequest"
                        // The create call is subscribed through the imported alias
                        // CompletionNotifierQ.
                        genericApis.userApiService.createProfession(genericApis.userId,upsertProfessionRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CompletionNotifierQ(genericApis, upsertCallback))
                    }
                }
            }
            else -> {
            }
        }
    }


    companion object {
        /**
         * Callers pass null to open the screen in add mode, or a record to open it in edit mode.
         */
        @JvmStatic
        fun newIntent(activity: Activity, professionInfo : ProfessionInfo?): Intent {
            val intent = Intent(activity, UpsertExperienceActivity::class.java)
            // The extra is added only for a non-null record, since onCreate tests its presence to
            // pick the mode.
            professionInfo?.let { intent.putExtra("profession_info", professionInfo) }
            return intent
        }
    }

}
