/*
 * Collects and submits a user's signup details: name, email, phone, enquiry type, program skills
 * and, for career enquiries, institute and year of completion. A SignupRequest either arrives in
 * the launching intent or is fetched from the server and cached in Realm. Its values fill only the
 * fields the user has left empty. Pickers started with startActivityForResult return their choices
 * to onActivityResult, which writes them into the activity's skill and category fields. The
 * proceed button validates the form, copies the values into signupRequest and sends it with
 * RxJava, keeping every subscription in one CompositeDisposable that onDestroy disposes before
 * closing Realm.
 */
package com.zaldelor.activities.user

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import app.adapters.RecentSearchAdapter
import app.callbacks.SignupCompleteCallback
import app.callbacks.SkillRemoveClickListener
import app.callbacks.YearPickerListener
import app.callbacks2.ResultCallback
import app.callbacks2.ViewCallback
import app.util.PreferenceStore as EntityIdResolver
import app.util.GenericApis
import app.util.AppUtils
import app.util.ActionCompletionObserver as SignupUpdateObserver
import app.util.AppUtils.dipToPxInt

import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.NetcoreAttribute
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.RealmSignupRequest
import com.zaldelor.model.SignupRequest
import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.response.FollowNode
import com.zaldelor.utils.customviews.DelayAutoCompleteTextView
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.material.textfield.TextInputEditText
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.wefika.flowlayout.FlowLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import app.permissions.PermissionUtils.checkPermission as hasPermission

import java.util.Calendar
import java.util.HashMap
import java.util.HashSet

import kotlin.jvm.JvmStatic

/**
 * Handles every clickable control itself through onClick, so each new clickable view needs both a
 * setOnClickListener call in onCreate and a branch in the when block.
 */
class SignupActivity : BaseActivity(), View.OnClickListener {

    /**
     * Alias of this activity, passed wherever a Context or Activity is needed, including inside
     * anonymous callbacks where this would refer to the callback object.
     */
    val context: Activity = this
    /**
     * Opened when the activity is constructed and closed in onDestroy, so any write through it
     * must happen between those two points.
     */
    var realm: Realm = Realm.getDefaultInstance()
    /**
     * Holds the fetch and submit subscriptions so that onDestroy can cancel both in one call.
     */
    private val disposables = CompositeDisposable()

    lateinit var genericApis: GenericApis
    /**
     * Stays null until the intent extra or the fetch supplies it; the proceed branch sends nothing
     * while it is still null.
     */
    var signupRequest: SignupRequest? = null
    /**
     * Set only when the user taps an autocomplete suggestion; the submit step compares its name
     * with the current text to decide whether the institute id is still valid.
     */
    var selectedInstitute: FollowNode? = null
    /**
     * Backs the chips shown in suggestSkillFlowLayout and is given to the academic skill picker;
     * it relies on Skill equality to keep duplicates out.
     */
    val specialisedSkills = HashSet<Skill>()
    var programSkill: Skill? = null

    /**
     * Holds the single skill returned under request code 213; on submit it becomes
     * preferredProgram for both enquiry types.
     */
    var preferredSkill: Skill? = null

    /**
     * suggestCategory belongs to the academic skill picker (210); skillCategory is shared by both
     * program pickers (211 and 213), so whichever of them returned last decides the category both
     * are given next time.
     */
    var suggestCategory: SkillCategoryInfo? = null
    var skillCategory: SkillCategoryInfo? = null

    /**
     * One LayoutParams instance is shared by every skill chip, so the 5dp margins set in onCreate
     * apply to all of them.
     */
    val itemLayoutParams = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * The initializer sets the backing field directly and does not run the setter, so no view
     * lookup happens before setContentView; onCreate assigns the value again to apply the styling.
     */
    var enquiryType = EnquiryType.EDUCATION
    set(value) {
        when(value) {
            EnquiryType.EDUCATION -> {
                findViewById<TextView>(R.id.education_text)?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                findViewById<ImageView>(R.id.education_image)?.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent))
                findViewById<CardView>(R.id.education)?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.gocheck_green))

                findViewById<TextView>(R.id.career_text)?.setTextColor(ContextCompat.getColor(context, R.color.gocheck_black))
                findViewById<ImageView>(R.id.career_image)?.setColorFilter(ContextCompat.getColor(context, R.color.gocheck_black))
                findViewById<CardView>(R.id.career)?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))

                findViewById<TextView>(R.id.preferred_program_skill_hint).visibility = View.GONE
                findViewById<LinearLayout>(R.id.preferred_name_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.preferredLine).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.suggestSkillLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.careerLayout).visibility = View.GONE

                // The field is written after the views are restyled, so a missing non-optional
                // view throws before the new type is stored.
                field = EnquiryType.EDUCATION
                specialisedSkills.clear()
                findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).removeAllViews()
                findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).visibility = View.GONE
                findViewById<TextView>(R.id.suggestSkillTextView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.specialised_skill_hint).visibility = View.GONE
            }

            EnquiryType.CAREER -> {
                findViewById<TextView>(R.id.education_text)?.setTextColor(ContextCompat.getColor(context, R.color.gocheck_black))
                findViewById<ImageView>(R.id.education_image)?.setColorFilter(ContextCompat.getColor(context, R.color.gocheck_black))
                findViewById<CardView>(R.id.education)?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))

                findViewById<TextView>(R.id.career_text)?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                findViewById<ImageView>(R.id.career_image)?.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent))
                findViewById<CardView>(R.id.career)?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.gocheck_green))

                findViewById<TextView>(R.id.preferred_program_skill_hint).visibility = View.GONE
                findViewById<LinearLayout>(R.id.preferred_name_layout).visibility = View.GONE
                findViewById<View>(R.id.preferredLine).visibility = View.GONE
                findViewById<LinearLayout>(R.id.suggestSkillLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.careerLayout).visibility = View.VISIBLE

                field = EnquiryType.CAREER
                specialisedSkills.clear()
                findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).removeAllViews()
                findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).visibility = View.GONE
                findViewById<TextView>(R.id.suggestSkillTextView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.specialised_skill_hint).visibility = View.GONE
            }
        }
    }

    /**
     * Shows the progress overlay and loads the signup info from the server; both callbacks hide
     * the overlay and call recordLoadTime, so the load is timed on success and on failure alike.
     */
    fun fetchSignupRequest() {
        findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.VISIBLE

        val disposable = genericApis.getSignupInfo(object : ResultCallback {
            override fun onSuccess(result: Any) {
                result.toString()
                // The result is cast without a check, so any other result type throws
                // ClassCastException at this point.
                signupRequest = result as SignupRequest
                populateFields()

                val realmSignupRequest = RealmSignupRequest()
                // The cached copy is stored under the current user id, so a later insertOrUpdate
                // for the same user replaces the earlier row.
                val entityId = EntityIdResolver(context).userId
                realmSignupRequest.updateSignupRequest(entityId, signupRequest!!)
                // The write uses the activity's Realm, so the callback has to run on the thread
                // that opened it and before onDestroy closes it.
                realm.executeTransaction { it.insertOrUpdate(realmSignupRequest) }
                findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
                recordLoadTime()
            }
            override fun onError(throwable: Throwable) {
                throwable.message
                recordLoadTime()
                findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
            }
        })
        // null-check and hold the subscription
        ObjectHelper.requireNonNull(disposable, "disposable is null")
        disposables.add(disposable)
    }

    /**
     * Fills each field only when it is still empty, so a value the user typed, or one chosen in a
     * picker, is never overwritten when the request arrives later.
     */
    fun populateFields() {
        if (findViewById<TextInputEditText>(R.id.nameEditText)?.text.toString().isEmpty()) {
            findViewById<TextInputEditText>(R.id.nameEditText).setText(signupRequest?.name)
        }
        if (findViewById<AppCompatAutoCompleteTextView>(R.id.email_edittext)?.text.toString().isEmpty()) {
            findViewById<AppCompatAutoCompleteTextView>(R.id.email_edittext).setText(signupRequest?.email)
        }
        if (findViewById<AppCompatAutoCompleteTextView>(R.id.mobile_edittext)?.text.toString().isEmpty()) {
            // The !! means this must only be called after signupRequest is set; both callers
            // assign it first.
            if (!signupRequest!!.phone.isNullOrEmpty()) {
                findViewById<AppCompatAutoCompleteTextView>(R.id.mobile_edittext).setText(signupRequest?.phone)
            } else {
                // ask Google for a phone number hint
                val hintPickerIntent = Credentials.getClient(this).getHintPickerIntent(
                        HintRequest.Builder()
                                .setHintPickerConfig(CredentialPickerConfig.Builder()
                                        .setShowCancelButton(true).build())
                                .setPhoneNumberIdentifierSupported(true)
                                .build())
                // Request code 214 brings the chosen phone credential back to the matching branch
                // of onActivityResult; when the server gives no phone, the picker is offered in
                // place of the blank.
                startIntentSenderForResult(hintPickerIntent.intentSender, 214, null, 0, 0, 0, null);
            }
        }
        // Shows only the program skill name; programSkill itself stays null until the user picks
        // again, so a CAREER submit keeps the server's programInfo.
        if (findViewById<TextView>(R.id.select_course_name)?.text.toString().isEmpty()) {
            if(signupRequest?.programInfo != null){
                findViewById<TextView>(R.id.select_course_name).setText(signupRequest?.programInfo?.skillName)
            }
        }

    }

    /**
     * Sets the layout first, because genericApis, populateFields and the enquiryType setter all
     * look up views from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScreenInfo("Update User Detail", null)
        setContentView(R.layout.activity_signup)
        genericApis = GenericApis(context)
        // Gives every chip a 5dp margin on each side, converted to pixels for the current screen
        // density.
        itemLayoutParams.setMargins(
                dipToPxInt(5, context),
                dipToPxInt(5, context),
                dipToPxInt(5, context),
                dipToPxInt(5, context))

        // An intent built with a non-null request skips the network fetch; when that extra is
        // missing, the info is loaded from the server.
        if (intent.hasExtra("SIGN_UP_REQUEST")) {
            signupRequest = intent.getSerializableExtra("SIGN_UP_REQUEST") as SignupRequest
            populateFields()
        } else {
            fetchSignupRequest()
        }

        // Suggestions start after 3 typed characters; the delay value and the loading indicator
        // are handled inside DelayAutoCompleteTextView.
        findViewById<DelayAutoCompleteTextView>(R.id.select_institute).threshold = 3
        findViewById<DelayAutoCompleteTextView>(R.id.select_institute).setAutoCompleteDelay(2)
        findViewById<DelayAutoCompleteTextView>(R.id.select_institute).setAdapter(RecentSearchAdapter(context))
        findViewById<DelayAutoCompleteTextView>(R.id.select_institute).setLoadingIndicator(findViewById(R.id.pb_loading_indicator2))
        // Stores the tapped FollowNode and writes its name into the field, so the text and
        // selectedInstitute agree until the user edits the text.
        findViewById<DelayAutoCompleteTextView>(R.id.select_institute).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            selectedInstitute = parent.getItemAtPosition(position) as FollowNode
            findViewById<DelayAutoCompleteTextView>(R.id.select_institute).setText(selectedInstitute!!.name)
        }

        // Runs the setter for its side effects: EDUCATION styling, the career layout hidden and no
        // specialised skills.
        enquiryType = EnquiryType.EDUCATION
        findViewById<LinearLayout>(R.id.course_name_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.select_course_name).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.course_icon).setOnClickListener(this)

        findViewById<TextView>(R.id.preferred_course_name).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.preferred_icon).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.preferred_name_layout).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.suggestSkillLayout).setOnClickListener(this)
        findViewById<TextView>(R.id.suggestSkillTextView).setOnClickListener(this)

        findViewById<TextView>(R.id.yeartxtview).setOnClickListener(this)
        findViewById<CardView>(R.id.education).setOnClickListener(this)
        findViewById<CardView>(R.id.career).setOnClickListener(this)
        findViewById<TextView>(R.id.proceed_button).setOnClickListener(this)

    }

    /**
     * Plays the right-to-left transition after the default back handling has finished the
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(context)
    }

    /**
     * Disposing before closing Realm keeps a fetch result that arrives late from reaching the
     * Realm write after close.
     */
    override fun onDestroy() {
        disposables.dispose()
        realm.close()
        super.onDestroy()
    }

    /**
     * Handles the four request codes started by this activity: 211 highest program, 210
     * specialised skills, 213 preferred program and 214 phone hint; a cancelled result or null
     * data changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 211) {
                // The picker is expected to return a HashSet<Skill>; the unchecked cast throws if
                // the extra has another type and fails with a null-pointer error if it is missing.
                val selectedSkills = data.getSerializableExtra("selectedSkills") as HashSet<Skill>
                if (selectedSkills.size > 0) {
                    // The picker was started with a set of at most one skill, so only the first
                    // element is kept; an empty set clears the selection and the hint.
                    programSkill = selectedSkills.iterator().next()
                    findViewById<TextView>(R.id.select_course_name).text = programSkill!!.skillName
                    findViewById<TextView>(R.id.program_skill_hint).visibility = View.VISIBLE
                } else {
                    programSkill = null
                    findViewById<TextView>(R.id.select_course_name).text = ""
                    findViewById<TextView>(R.id.program_skill_hint).visibility = View.GONE
                }

                // A result without a category clears skillCategory, and the next program picker
                // then starts with none.
                if (data.hasExtra("selectedCategory")) {
                    skillCategory = data.getSerializableExtra("selectedCategory") as SkillCategoryInfo
                } else {
                    skillCategory = null

                }
            } else if (requestCode == 210) {
                // Returned skills are merged into specialisedSkills, not swapped in; each chip's
                // remove button is the only way to take one out.
                val selectedSkills = data.getSerializableExtra("selectedSkills") as HashSet<Skill>
                // Uses specialisedSkills as it was before this merge: if both the old set and the
                // new set are empty, the placeholder text is shown; otherwise the chip layout and
                // its hint are shown.
                if (specialisedSkills.isNullOrEmpty() && selectedSkills.isNullOrEmpty()) {
                    findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.suggestSkillTextView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.specialised_skill_hint).visibility = View.GONE
                } else {
                    findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.suggestSkillTextView).visibility = View.GONE
                    findViewById<TextView>(R.id.specialised_skill_hint).visibility = View.VISIBLE
                }
                // For example, with A and B already shown and A, C returned, only a chip for C is
                // added and the set becomes A, B and C.
                for (skill in selectedSkills) {

                    if (!specialisedSkills.contains(skill)) {
                        val view = LayoutInflater.from(context)
                                .inflate(R.layout.article_skill_inflater, LinearLayout(context), false)
                        // Assigns the shared itemLayoutParams, so changing its margins changes
                        // every chip.
                        view.layoutParams = itemLayoutParams
                        val tv_skillName = view.findViewById<TextView>(R.id.skillName)
                        tv_skillName.text = skill.skillName
                        specialisedSkills.add(skill)
                        val iv_remove = view.findViewById<ImageView>(R.id.removeSkill)
                        iv_remove.setImageResource(R.drawable.close_btn)
                        // The tag carries the Skill itself so that SkillRemoveClickListener can
                        // tell which entry the tapped chip stands for.
                        iv_remove.tag = skill
                        iv_remove.setOnClickListener(SkillRemoveClickListener(this))
                        findViewById<FlowLayout>(R.id.suggestSkillFlowLayout).addView(view)
                    }
                }

                // Only the academic picker writes suggestCategory, and it is handed back to that
                // picker on its next launch.
                if (data.hasExtra("selectedCategory")) {
                    suggestCategory = data.getSerializableExtra("selectedCategory") as SkillCategoryInfo
                } else {
                    suggestCategory = null
                }
            } else if (requestCode == 214) {
                // Reads the Credential from the Play Services credentials extra; its id is the
                // chosen phone number, and a missing credential clears the field to null text.
                val credential: Credential? = data.getParcelableExtra("com.google.android.gms.credentials.Credential")
                findViewById<AppCompatAutoCompleteTextView>(R.id.mobile_edittext).setText(credential?.id)
            } else if (requestCode == 213) {
                // Works like the 211 branch but fills the preferred program, and it also
                // overwrites the shared skillCategory.
                val selectedSkills = data.getSerializableExtra("selectedSkills") as HashSet<Skill>
                if (selectedSkills.size > 0) {
                    preferredSkill = selectedSkills.iterator().next()
                    findViewById<TextView>(R.id.preferred_course_name).text = preferredSkill!!.skillName
                    findViewById<TextView>(R.id.preferred_program_skill_hint).visibility = View.VISIBLE
                } else {
                    preferredSkill = null
                    findViewById<TextView>(R.id.preferred_course_name).text = ""
                    findViewById<TextView>(R.id.preferred_program_skill_hint).visibility = View.GONE
                }

                if (data.hasExtra("selectedCategory")) {
                    skillCategory = data.getSerializableExtra("selectedCategory") as SkillCategoryInfo
                } else {
                    skillCategory = null
                }
            }
        }
    }

    /**
     * The first call keeps the tapped view from responding to a quick second tap, so one tap does
     * not start two pickers or two submits.
     */
    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        when (view.id) {

            // Passes the current program skill, if any, as the preselected set, so the picker
            // opens with it already chosen.
            R.id.select_course_name, R.id.course_name_layout, R.id.course_icon -> {
                val preSkill = programSkill
               var filteredSkills = HashSet<Skill>()
                if (preSkill != null) {
                    filteredSkills.add(preSkill)
                }
                startActivityForResult(FilterSelectorsActivity.createIntent(
                        context, SkillTypeEnum.PROGRAM_SKILL, filteredSkills, skillCategory, null, null, 1, false), 211)
                AppUtils.animateLeftToRight(context)
            }

            R.id.suggestSkillLayout, R.id.suggestSkillTextView -> {

                // The picker receives specialisedSkills and, as context, the program skill for
                // EDUCATION or the preferred skill for CAREER; its result arrives under 210.
                startActivityForResult(FilterSelectorsActivity.createIntent(
                        context, SkillTypeEnum.ACADEMIC_SKILL, specialisedSkills,
                        suggestCategory, null, if (enquiryType == EnquiryType.EDUCATION) programSkill else preferredSkill,5,true), 210)
                AppUtils.animateLeftToRight(context)
            }

            // Runs every check before stopping, so all invalid fields show their errors together;
            // the request is sent only when isSuccess is still true.
            R.id.proceed_button -> {
                var isSuccess = true
                val name = findViewById<TextInputEditText>(R.id.nameEditText).text?.toString()?.trim()
                if (name.isNullOrEmpty()) {
                    findViewById<TextInputEditText>(R.id.nameEditText).error = "Name cannot be empty"
                    isSuccess = false
                }

                val email = findViewById<AppCompatAutoCompleteTextView>(R.id.email_edittext).text?.toString()?.trim()
                // Both the emptiness check and Patterns.EMAIL_ADDRESS must pass, so blank or
                // whitespace-only input fails after trim.
                if (email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    findViewById<AppCompatAutoCompleteTextView>(R.id.email_edittext).error = "Invalid Email"
                    AppUtils.showToast(context, "Provide valid Email Address")
                    isSuccess = false
                }

                // Declared var because a valid number is replaced by its E.164 form before it is
                // sent.
                var phone = findViewById<AppCompatAutoCompleteTextView>(R.id.mobile_edittext).text?.toString()?.trim()
                if(phone.isNullOrEmpty()) {
                    findViewById<AppCompatAutoCompleteTextView>(R.id.mobile_edittext).error = "Invalid Phone"
                    AppUtils.showToast(context, "Provide valid Phone Number")
                    isSuccess = false
                } else if(Patterns.PHONE.matcher(phone).matches()) {
                    try {
                        val phoneNumberUtil = PhoneNumberUtil.getInstance()
                        // The formatted value is checked against Patterns.PHONE again, and only a
                        // failure of that second check marks the field invalid.
                        phone = phoneNumberUtil.format(phoneNumberUtil.parse(phone, "IN"), PhoneNumberUtil.PhoneNumberFormat.E164)
                        if (!Patterns.PHONE.matcher(phone).matches()) {
                            findViewById<AppCompatAutoCompleteTextView>(R.id.mobile_edittext).error = "Invalid Phone"
                            AppUtils.showToast(context, "Provide valid Phone Number")
                            isSuccess = false
                        }
                    } catch (e: NumberParseException) {
                        // A NumberParseException leaves phone as typed and does not change
                        // isSuccess, so the number is sent unformatted.
                        e.printStackTrace()
                    }
                } else {
                    findViewById<AppCompatAutoCompleteTextView>(R.id.mobile_edittext).error = "Invalid Phone"
                    AppUtils.showToast(context, "Provide valid Phone Number")
                    isSuccess = false
                }

                // The required course field follows the enquiry type: EDUCATION needs
                // preferred_course_name and CAREER needs select_course_name.
                if (enquiryType == EnquiryType.EDUCATION) {
                    val preferedCourseName = findViewById<TextView>(R.id.preferred_course_name)
                    if (preferedCourseName.text.toString().isEmpty()) {
                        preferedCourseName.error = "Preferred course  is required"
                        isSuccess = false
                    }
                } else {
                    val highestQualification = findViewById<TextView>(R.id.select_course_name)
                    if (highestQualification.text.toString().isEmpty()) {
                        highestQualification.error = "Highest Qualification  is required"
                        isSuccess = false
                    }
                }

                // The Netcore attributes and the success action are logged even when signupRequest
                // is null; in that case the progress overlay is shown and hidden again, and
                // nothing is sent.
                if (isSuccess) {

                    // Every field of the request is overwritten from the form, so what is sent
                    // reflects the screen and not the values the server first returned.
                    if (signupRequest != null) {
                        signupRequest!!.name = name
                        signupRequest!!.email = email
                        signupRequest!!.phone = phone
                        signupRequest!!.assistanceType = enquiryType
                        signupRequest!!.specialisedSkills = specialisedSkills
                        // EDUCATION blanks the institute name and id and sets the year to 0.
                        // CAREER keeps programInfo unless a qualification was picked.
                        if (signupRequest!!.assistanceType == EnquiryType.EDUCATION) {
                            signupRequest!!.programInfo = programSkill
                            signupRequest!!.preferredProgram = preferredSkill
                            signupRequest!!.intituteName = ""
                            signupRequest!!.instituteId = ""
                            signupRequest!!.yearOfCompletion = 0
                        } else {
                            if (programSkill != null) signupRequest!!.programInfo = programSkill
                            signupRequest!!.preferredProgram = preferredSkill
                            // If no suggestion was picked, or the text no longer matches it, the
                            // free text is sent as the institute name with an empty id.
                            if (selectedInstitute == null || selectedInstitute!!.name != findViewById<DelayAutoCompleteTextView>(R.id.select_institute).text.toString()) {
                                signupRequest!!.intituteName = findViewById<DelayAutoCompleteTextView>(R.id.select_institute).text.toString()
                                signupRequest!!.instituteId = ""
                            } else {
                                signupRequest!!.intituteName = selectedInstitute!!.name
                                signupRequest!!.instituteId = selectedInstitute!!.id
                            }

                            val year = findViewById<TextView>(R.id.yeartxtview).text?.toString()?.trim()
                            if(!year.isNullOrEmpty()) {
                                signupRequest!!.yearOfCompletion = year.toInt()
                            }
                        }
                    }
                    // The !! are safe here: isSuccess being true means name, email and phone all
                    // passed their non-empty checks.
                    val dataMap = HashMap<NetcoreAttribute, String>()
                    dataMap[NetcoreAttribute.NAME] = name!!
                    dataMap[NetcoreAttribute.EMAIL] = email!!
                    dataMap[NetcoreAttribute.MOBILE] = phone!!
                    GoCheckApplication.getInstance().setNetcoreAttributes(dataMap)
                    GoCheckApplication.getInstance().logScreenAction(screenName, "Validation Status", "Success")
                    findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.VISIBLE

                    val apis = genericApis
                    // run with return leaves onClick entirely, skipping the network call when no
                    // request was loaded.
                    val request = signupRequest ?: run {
                        findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
                        return
                    }
                    val callback = SignupCompleteCallback(this)
                    // The request carries its own app id and user token copied from genericApis,
                    // and the auth header is passed separately.
                    request.appId = apis.appId
                    request.userToken = apis.userToken
                    "updateSignupInfoAPI $request"
                    // The call is subscribed on the IO scheduler and observed on the main thread,
                    // so the observer can update the UI.
                    val completable = apis.userApiService.updateSignupInfo(apis.authHeader, request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    val observer = SignupUpdateObserver(apis, callback)
                    // SignupUpdateObserver is used both as the subscriber and as the Disposable
                    // added below, so onDestroy cancels an update still in flight.
                    completable.subscribe(observer)
                    // null-check and hold the subscription
                    ObjectHelper.requireNonNull(observer, "disposable is null")
                    disposables.add(observer)
                } else {
                    GoCheckApplication.getInstance().logScreenAction(screenName, "Validation Status", "Failed")
                }

            }

            R.id.education -> {
                enquiryType = EnquiryType.EDUCATION
            }
            R.id.career -> {
                enquiryType = EnquiryType.CAREER
            }

            // Same single-selection pattern as the program picker, but under request code 213 so
            // that the result fills preferredSkill.
            R.id.preferred_course_name, R.id.preferred_name_layout, R.id.preferred_icon -> {
                val preSkill = preferredSkill
                var filteredSkills = HashSet<Skill>()
                if (preSkill != null) {
                    filteredSkills.add(preSkill)
                }

                startActivityForResult(FilterSelectorsActivity.createIntent(
                        context, SkillTypeEnum.PROGRAM_SKILL, filteredSkills, skillCategory, null, null, 1, false), 213)
                AppUtils.animateLeftToRight(context)
            }


            R.id.yeartxtview -> {
                val calendar = Calendar.getInstance()
                // If the current year is Y, the picker offers Y−20 through Y+10, 31 values, and
                // starts at Y; the chosen year reaches the activity through YearPickerListener.
                val minYear = calendar[Calendar.YEAR] - 20
                val maxYear = calendar[Calendar.YEAR] + 10
                val year = Calendar.getInstance()[Calendar.YEAR]
                AppUtils.showNumberPickerDialog(context, "Select Year", maxYear, minYear, year, YearPickerListener(this, "year"))
            }
        }
    }

    /**
     * Handles only request code 205; a grant, or the secondary choice in the dialog, leads to
     * openHomeIfPermitted, which checks the permission again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 205) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openHomeIfPermitted()
            } else {
                // The primary action opens the home menu and finishes without the permission; the
                // secondary action checks again and stays here if it is still missing.
                AppUtils.showConfirmDialog(context, "Permission necessary for better experience", "Retry", object : ViewCallback {
                    override fun onPrimary(view: View) {
                        startActivity(MenuActivity.createIntent(context, MenuType.HOME))
                        AppUtils.animateLeftToRight(context)
                        finish()
                    }

                    override fun onSecondary(view: View) {
                        openHomeIfPermitted()
                    }
                })
            }
        }
    }

    /**
     * Opens the home menu and finishes this activity only when the check for request code 205
     * returns true; otherwise the user stays on this screen.
     */
    fun openHomeIfPermitted() {
        if (hasPermission(context, 205)) {
            startActivity(MenuActivity.createIntent(context, MenuType.HOME))
            AppUtils.animateLeftToRight(context)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Activity, request: SignupRequest?): Intent {
            val intent = Intent(context, SignupActivity::class.java)
            request?.let {
                intent.putExtra("SIGN_UP_REQUEST", it)
            }
            return intent
        }
    }

}
