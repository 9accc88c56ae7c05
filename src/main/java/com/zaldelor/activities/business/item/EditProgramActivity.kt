/*
 * Runs a form screen for creating a new program item for a business, or editing an existing one.
 * onCreate picks the mode from the "item_id" extra: with an id it builds an UpdateItemRequest and
 * fetches the item profile; without one it builds a CreateBusinessItemRequest. Taps on the
 * program-type, skills and keyword rows open selector screens under request codes 1, 2 and 99, and
 * onActivityResult copies their results into the shared sets and category fields. The done button
 * validates the form and gathers the feature rows through featureRowIds. It then sends createItem
 * or updateItem on an IO thread and gets the result on the main thread, with every subscription
 * held in disposables until onDestroy. The companion's populateFields fills the form and update
 * state from an ItemProfileInfo.
 */
package com.zaldelor.activities.business.item

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.business.item.handlers.EditProgramCallback
import app.business.item.handlers.EditProgramCompletionCallback
import app.business.item.handlers.EditProgramSaveCallback
import app.business.item.handlers.NoOpDismissListener
import app.business.item.handlers.ProgramExamSystemSelectListener
import app.business.item.handlers.ProgramModeSelectListener
import app.callbacks2.ViewCallback
import app.util.AppUtils
import app.util.CompletionCallbackUnpin
import app.util.DiscardingEResultObserver
import app.util.GenericApis
import app.util.PreferenceStore

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.business.SearchKeywordsActivity
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.enumeration.ProgramExamSystemEnum
import com.zaldelor.enumeration.ProgramModeEnum
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.request.UpdateItemRequest
import com.zaldelor.model.request.business.CreateBusinessItemRequest
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.google.android.material.textfield.TextInputEditText

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The activity is its own touch and click listener, so one onTouch and one onClick dispatch every
 * registered view by its id.
 */
class EditProgramActivity : BaseActivity(), View.OnTouchListener, View.OnClickListener {

    /**
     * Points at this activity and is passed wherever the helpers need an Activity or Context.
     */
    var hostActivity: Activity = this@EditProgramActivity
    lateinit var genericApis: GenericApis

    /**
     * Maps a lowercased feature title to the generated view id of its row, so "Fees" and "fees"
     * share one row; a HashMap is assigned in onCreate, so iteration order over titles is
     * unspecified.
     */
    private var featureRowIds: MutableMap<String, Int>? = null

    /**
     * Exactly one of createRequest and updateRequest is assigned in onCreate, chosen by whether
     * itemId is present; several validation checks only run when createRequest is non-null, i.e.
     * in create mode.
     */
    var createRequest: CreateBusinessItemRequest? = null
    var updateRequest: UpdateItemRequest? = null
    var businessId: String? = null
    var itemId: String? = null

    /**
     * Search keywords sent with the item; rebuilt from skill keywords and synonyms on selector
     * results, or replaced wholesale by the keyword screen's result.
     */
    private var keywords: MutableSet<String>? = null
    /**
     * Program-type selection; the first element's skillName and skillId become the item type at
     * submit.
     */
    private var programTypeSkills: MutableSet<Skill>? = null
    private var skills: MutableSet<Skill>? = null

    /**
     * Duration picker values, combined at submit as years*365 + months*30 + days; for example 1
     * year, 2 months and 5 days give 365 + 60 + 5 = 430.
     */
    private var years = 0
    private var months = 0
    private var days = 0
    /**
     * In create mode this comes from the en-IN currency formatter; in update mode it comes from
     * the item's priceCurrency, falling back to the same formatter.
     */
    private var currency: Currency? = null

    /**
     * Created on the first valid submit and reused by later submits; dismissProgress closes it.
     */
    private var progressDialog: Dialog? = null
    private val disposables = CompositeDisposable()

    /**
     * skillCategory comes from the program-type selector (request 1) and subSkillCategory from the
     * skills selector (request 2); both are passed back into the selectors and into the create
     * request's category ids.
     */
    private var skillCategory: SkillCategoryInfo? = null
    private var subSkillCategory: SkillCategoryInfo? = null

    /**
     * The sets and featureRowIds are assigned before any listener or fetch is registered, because
     * the handlers and populateFields dereference them with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calledActivity = hostActivity
        screenName = "Edit Program"
        setContentView(R.layout.activity_edit_program)
        val preferenceStore = PreferenceStore(hostActivity)
        val userId = preferenceStore.userId
        val userToken = preferenceStore.aopPrefsString
        genericApis = GenericApis(hostActivity)
        // A titleless dialog is built on the activity's context here.
        val showVaccineDialog = Dialog(hostActivity)
        showVaccineDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        featureRowIds = HashMap()
        keywords = HashSet()
        programTypeSkills = HashSet()
        skills = HashSet()
        // The keyword field and arrow start disabled; a skills result (request 2) enables both,
        // while update mode enables only the text field.
        findViewById<EditText>(R.id.search_keywords_name).isEnabled = false
        findViewById<ImageView>(R.id.keywords_arrow).isEnabled = false
        // Both spinners show enum-provided strings; their selection listeners receive this
        // activity, and populateFields later selects entries by matching those same strings.
        val modeAdapter = ArrayAdapter(
            hostActivity, android.R.layout.simple_spinner_item, ProgramModeEnum.getProgramModes()
        )
        modeAdapter.setDropDownViewResource(R.layout.spinner_item)
        findViewById<Spinner>(R.id.program_mode_dropdown).adapter = modeAdapter
        findViewById<Spinner>(R.id.program_mode_dropdown).onItemSelectedListener =
            ProgramModeSelectListener(this)
        val programExamSystemModeAdapter = ArrayAdapter(
            hostActivity, android.R.layout.simple_spinner_item, ProgramExamSystemEnum.getProgramExamSystemModes()
        )
        programExamSystemModeAdapter.setDropDownViewResource(R.layout.spinner_item)
        findViewById<Spinner>(R.id.exam_term_dropdown).adapter = programExamSystemModeAdapter
        findViewById<Spinner>(R.id.exam_term_dropdown).onItemSelectedListener =
            ProgramExamSystemSelectListener(this)
        // createIntent adds these extras only when they are non-empty, so null here means the
        // caller passed null or an empty string.
        businessId = intent.getStringExtra("business_id")
        itemId = intent.getStringExtra("item_id")
        // Update mode requires business_id as well: businessId!! throws if it is missing.
        if (itemId != null) {
            findViewById<EditText>(R.id.search_keywords_name).isEnabled = true
            findViewById<TextView>(R.id.done_button).setText(R.string.update)
            updateRequest = UpdateItemRequest()
            updateRequest!!.userId = userId
            updateRequest!!.userToken = userToken
            // The profile fetch is asynchronous and reports to EditProgramCallback; its disposable
            // is kept so onDestroy can cancel it.
            val viewDispose = genericApis.getItemProfileInfo(
                businessId!!,
                itemId!!, EditProgramCallback(this)
            )
            disposables.add(viewDispose)
        } else {
            findViewById<TextView>(R.id.done_button).setText(R.string.add)
            // Create mode fixes the currency to the en-IN locale's currency and shows its symbol
            // beside the amount field.
            val format = NumberFormat.getCurrencyInstance(Locale("en", "in"))
            currency = format.currency
            findViewById<TextView>(R.id.currency).text = currency!!.symbol
            createRequest = CreateBusinessItemRequest()
            createRequest!!.userId = userId
            createRequest!!.userToken = userToken
        }
        // A non-empty title adds a row with an empty value and clears the input. If that title
        // already exists, ignoring case, addFeatureRow finds the row and, because the value is
        // empty, leaves it unchanged.
        findViewById<AppCompatImageView>(R.id.add_more_button).setOnClickListener {
            if (findViewById<EditText>(R.id.add_more_details).text.toString().length > 0) {
                addFeatureRow(findViewById<EditText>(R.id.add_more_details).text.toString(), "")
                findViewById<EditText>(R.id.add_more_details).setText("")
            } else AppUtils.showToast(hostActivity, "Provide title for addition information")
        }
        // Each selector registers its text field, arrow and container, so a tap on any of the
        // three opens the same screen.
        findViewById<TextInputEditText>(R.id.program_type_edittext).setOnTouchListener(this)
        findViewById<AppCompatImageView>(R.id.program_type_arrow).setOnTouchListener(this)
        findViewById<LinearLayout>(R.id.program_type_layout).setOnTouchListener(this)

        findViewById<TextInputEditText>(R.id.skills_edittext).setOnTouchListener(this)
        findViewById<AppCompatImageView>(R.id.skills_arrow).setOnTouchListener(this)
        findViewById<LinearLayout>(R.id.skills_layout).setOnTouchListener(this)
        findViewById<TextInputEditText>(R.id.search_keywords_name).setOnTouchListener(this)
        findViewById<LinearLayout>(R.id.search_keywords_layout).setOnTouchListener(this)

        findViewById<AppCompatImageView>(R.id.keywords_arrow).setOnTouchListener(this)
        findViewById<AppCompatImageView>(R.id.cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.done_button).setOnClickListener(this)
        findViewById<TextView>(R.id.year).setOnClickListener(this)
        findViewById<TextView>(R.id.month).setOnClickListener(this)
        findViewById<TextView>(R.id.days).setOnClickListener(this)
        recordLoadTime()
    }

    /**
     * Acts only on ACTION_UP, so one tap opens one screen. It returns false so the event is not
     * consumed and the views' default touch handling still runs.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            when (v.id) {
                R.id.search_keywords_layout, R.id.search_keywords_name, R.id.keywords_arrow -> {
                    AppUtils.hideKeyboard(hostActivity)
                    // Each expression reduces to the category id or null; an extra is added only
                    // when its id is non-null.
                    val categorySkillIds = if (skillCategory?.skillCategoryId != null) skillCategory?.skillCategoryId else null
                    val subCategorySkillIds = if (subSkillCategory?.skillCategoryId != null) subSkillCategory?.skillCategoryId else null
                    val intent = Intent(hostActivity, SearchKeywordsActivity::class.java)
                    if (categorySkillIds != null)
                        intent.putExtra("item_category_info", categorySkillIds)
                    if (subCategorySkillIds != null)
                        intent.putExtra("sub_item_category_info", subCategorySkillIds)
                    // The current keywords are sent so the keyword screen starts from them; its
                    // result comes back under request code 99 and replaces the set.
                    intent.putExtra("selected_keywords", keywords!! as Serializable)
                    startActivityForResult(intent, 99)
                    AppUtils.animateLeftToRight(hostActivity)
                }
                R.id.program_type_layout, R.id.program_type_edittext, R.id.program_type_arrow -> {
                    // performClick is called on all three views so their click handling and
                    // accessibility click events fire alongside this touch handling.
                    findViewById<TextInputEditText>(R.id.program_type_edittext).performClick()
                    findViewById<AppCompatImageView>(R.id.program_type_arrow).performClick()
                    findViewById<LinearLayout>(R.id.program_type_layout).performClick()

                    // Opens the program-type selector with the current selection and category; the
                    // chosen skills and category return under request code 1.
                    val intent = FilterSelectorsActivity.createIntent(
                        hostActivity,
                        SkillTypeEnum.PROGRAM_SKILL, programTypeSkills, skillCategory, null, null, 1, false
                    )
                    startActivityForResult(intent, 1)
                    AppUtils.animateLeftToRight(hostActivity)
                }
                R.id.skills_layout, R.id.skills_edittext, R.id.skills_arrow -> {
                    findViewById<TextInputEditText>(R.id.skills_edittext).performClick()
                    findViewById<AppCompatImageView>(R.id.skills_arrow).performClick()
                    findViewById<LinearLayout>(R.id.skills_layout).performClick()
                    // The skills selector gets the current skills, both categories and the first
                    // program-type skill, or null when none is chosen yet; the result returns
                    // under request code 2.
                    val intent = FilterSelectorsActivity.createIntent(
                        hostActivity, SkillTypeEnum.ACADEMIC_SKILL, skills, subSkillCategory, skillCategory, if (programTypeSkills!!.size > 0) programTypeSkills!!.iterator().next() else null, 5, false
                    )
                    startActivityForResult(intent, 2)
                    AppUtils.animateLeftToRight(hostActivity)
                }
            }
        }
        return false
    }

    /**
     * Adds a title/value row, or updates the value of an existing one; titles are compared in
     * lowercase, so at most one row exists per title regardless of case.
     */
    fun addFeatureRow(key: String, value: String) {
        if (!featureRowIds!!.containsKey(key.lowercase(Locale.getDefault()))) {
            // The inflated row is kept in featureRowIds and later read positionally: child 1 is a
            // LinearLayout whose child 0 is the value EditText, and child 0's child 0 is the title
            // TextView.
            val featureSetLayout = View.inflate(hostActivity, R.layout.edit_business_row_item, null)
            val featureRow = featureSetLayout.findViewById<View>(R.id.key_value_layout)
            // A generated id makes the row findable later with findViewById, which both the update
            // branch below and the submit loop rely on.
            featureRow.id = View.generateViewId()
            featureSetLayout.findViewById<TextView>(R.id.key).text = key
            val featureValue = featureSetLayout.findViewById<EditText>(R.id.value_text)
            featureValue.setText(value)
            val removeFeature = featureSetLayout.findViewById<TextView>(R.id.remove_feature)
            // The remove button carries two tags: the row view under the key R.id.key_value_layout
            // and the original-case title as its plain tag, so the click handler needs no outer
            // state.
            removeFeature.setTag(R.id.key_value_layout, featureRow)
            removeFeature.tag = key
            // Only the dialog's secondary action removes the row; it also drops the lowercased
            // title from featureRowIds, so the same title can be added again.
            removeFeature.setOnClickListener { dropFeature ->
                val title = dropFeature.tag as String
                val featureRowToRemove =
                    dropFeature.getTag(R.id.key_value_layout) as LinearLayout
                AppUtils.disableTemporarily(dropFeature)
                AppUtils.showConfirmDialog(
                    hostActivity, "Do you want to drop this feature?", "Drop",
                    object : ViewCallback {
                        override fun onPrimary(view: View) {}
                        override fun onSecondary(view: View) {
                            findViewById<LinearLayout>(R.id.container_fields).removeView(featureRowToRemove)
                            featureRowIds!!.remove(title.lowercase(Locale.getDefault()))
                        }
                    })
                AppUtils.hideKeyboardIfShown(hostActivity)
            }
            // The id is recorded under the lowercased title; the submit loop looks rows up through
            // these ids.
            featureRowIds!![key.lowercase(Locale.getDefault())] = featureRow.id
            findViewById<LinearLayout>(R.id.container_fields).addView(featureSetLayout)
            // Focus moves to the new value field, since an empty value fails validation at submit.
            featureValue.requestFocus()
        } else {
            // Existing title: the stored id finds the row, and the value is overwritten only when
            // the new value is non-empty.
            val xViewId = featureRowIds!![key.lowercase(Locale.getDefault())]!!.toInt()
            val xView = findViewById<View>(xViewId) as LinearLayout
            if (value.isNotEmpty()) {
                val valueView = xView.getChildAt(1) as LinearLayout
                val valueObject = valueView.getChildAt(0) as EditText
                valueObject.setText(value)
            }
        }
    }

    override fun onClick(v: View) {
        // Applied to every clicked view before dispatch, including the picker labels and cancel.
        AppUtils.disableTemporarily(v)
        when (v.id) {
            R.id.cancel -> onBackPressed()
            R.id.done_button -> {
                // Validation keeps going after a failure so every empty field gets its error, but
                // `valid` is checked first so focus or a toast goes only to the first failure.
                var valid = true
                if (createRequest != null) {
                    // Create mode only: the program type fails only when its text is empty and no
                    // program-type skill is selected.
                    if (findViewById<TextInputEditText>(R.id.program_type_edittext).text!!.toString()
                            .isEmpty()
                    ) {
                        if (programTypeSkills!!.size == 0) {
                            findViewById<TextInputEditText>(R.id.program_type_edittext).error =
                                "Program Type is required"
                            valid = false
                        }
                    }
                }
                if (findViewById<TextInputEditText>(R.id.display_name_et).text.toString()
                        .isEmpty()
                ) {
                    findViewById<TextInputEditText>(R.id.display_name_et).error =
                        "Program Name is required"
                    if (valid) findViewById<TextInputEditText>(R.id.display_name_et).requestFocus()
                    valid = false
                }
                if (findViewById<TextInputEditText>(R.id.about_us_et).text.toString().isEmpty()) {
                    findViewById<TextInputEditText>(R.id.about_us_et).error =
                        "About us is required"
                    if (valid) findViewById<TextInputEditText>(R.id.about_us_et).requestFocus()
                    valid = false
                }
                if (findViewById<EditText>(R.id.amount).text.toString().isEmpty()) {
                    findViewById<EditText>(R.id.amount).error = "Fee is required"
                    if (valid) findViewById<EditText>(R.id.amount).requestFocus()
                    valid = false
                }
                // Skills are checked by the skills field's text, which onActivityResult fills only
                // when at least one skill was returned.
                if (createRequest != null) {
                    if (findViewById<TextInputEditText>(R.id.skills_edittext).text!!.toString()
                            .isEmpty()
                    ) {
                        findViewById<TextInputEditText>(R.id.skills_edittext).error =
                            "Skills are required"
                        if (valid) AppUtils.showToast(
                            hostActivity,
                            "Please provide skills offered through this program"
                        )
                        valid = false
                    }
                }
                // Create mode requires programExamSystem to hold a value on createRequest; nothing
                // in this class assigns it directly.
                if (createRequest != null && createRequest!!.programExamSystem == null) {
                    if (valid) AppUtils.showToast(hostActivity, "Please select Examination Type")
                    valid = false
                }
                // Example: 0 years, 0 months, 0 days gives 0 and fails the check below; the picker
                // maxima give at most 9*365 + 12*30 + 30 = 3675.
                val duration = (years * 365 + months * 30 + days).toLong()
                // Checked only when everything before it passed, so this toast never joins another
                // message.
                if (valid && duration < 1) {
                    AppUtils.showToast(hostActivity, "Program Duration must be greater than 1 Day")
                    valid = false
                }
                // Rows are read only when the form is otherwise valid. Each empty value gets an
                // error and is skipped, but the loop continues so all empty rows are flagged, with
                // focus on the first one in map order.
                val features = HashMap<String, Any>()
                if (valid) for (feature in featureRowIds!!.keys) {
                    val xView =
                        findViewById<LinearLayout>(
                            featureRowIds!![feature.lowercase(Locale.getDefault())]!!
                        )
                    val titleView = xView.getChildAt(0) as LinearLayout
                    val titleOb = titleView.getChildAt(0) as TextView
                    val valueView = xView.getChildAt(1) as LinearLayout
                    val valueOb = valueView.getChildAt(0) as TextView
                    if (valueOb.text.toString().isEmpty()) {
                        valueOb.error = titleOb.text.toString() + " is required"
                        if (valid) valueOb.requestFocus()
                        valid = false
                        continue
                    }
                    // Features are keyed by the row's displayed title in its original case, not by
                    // the lowercased map key.
                    features[titleOb.text.toString()] = valueOb.text.toString()
                }
                if (valid) {
                    // The done button is disabled before the request is sent, so a second tap
                    // cannot send it again.
                    findViewById<TextView>(R.id.done_button).isEnabled = false
                    if (progressDialog == null) {
                        progressDialog = AppUtils.showProgressDialog(
                            hostActivity, NoOpDismissListener
                        )
                    } else progressDialog!!.show()
                    if (itemId != null) {
                        // The first element of programTypeSkills supplies both type name and id;
                        // skillId is a String, and toLong throws NumberFormatException for
                        // non-numeric ids.
                        updateRequest!!.itemType = programTypeSkills!!.iterator().next().skillName
                        updateRequest!!.itemTypeId = programTypeSkills!!.iterator().next().skillId.toLong()
                        updateRequest!!.itemName = findViewById<TextInputEditText>(R.id.display_name_et).text.toString()
                        updateRequest!!.itemInfo = findViewById<TextInputEditText>(R.id.about_us_et).text.toString()
                        updateRequest!!.itemFeatures = features
                        updateRequest!!.priceCurrency = currency!!.currencyCode
                        updateRequest!!.itemKeywords = keywords
                        updateRequest!!.itemDuration = duration
                        updateRequest!!.itemPrice = findViewById<EditText>(R.id.amount).text.toString().toDouble()

                        // Only skill ids are sent; the selected Skill objects stay in the
                        // activity.
                        val examSkillIds: MutableList<String> = ArrayList()
                        for (skill in skills!!) {
                            examSkillIds.add(skill.skillId)
                        }
                        updateRequest!!.skillIds = examSkillIds

                        updateRequest!!.toString()
                        val request = updateRequest!!
                        // appId is copied from genericApis onto the request just before it is
                        // sent.
                        request.appId = genericApis.appId
                        // The wrapper around EditProgramCompletionCallback is both the subscriber
                        // and the disposable added to disposables, so onDestroy cancels an update
                        // still in flight.
                        val viewDispose = CompletionCallbackUnpin(
                            genericApis, EditProgramCompletionCallback(this)
                        )
                        // The network call runs on the IO scheduler and its result is observed on
                        // the main thread, where the callback can touch views.
                        genericApis.itemApiService.updateItem(businessId!!, itemId!!, request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(viewDispose)
                        disposables.add(viewDispose)
                    } else {
                        // Create mode sets the same fields as update, in a different order, plus
                        // category and subcategory ids.
                        createRequest!!.itemType = programTypeSkills!!.iterator().next().skillName
                        createRequest!!.itemTypeId = programTypeSkills!!.iterator().next().skillId.toLong()
                        createRequest!!.itemDuration = duration
                        val price: Double = findViewById<EditText>(R.id.amount).text.toString().toDouble()
                        createRequest!!.itemPrice = price
                        createRequest!!.itemName = findViewById<TextInputEditText>(R.id.display_name_et).text.toString()
                        createRequest!!.itemInfo = findViewById<TextInputEditText>(R.id.about_us_et).text.toString()
                        createRequest!!.itemFeatures = features
                        createRequest!!.priceCurrency = currency!!.currencyCode
                        createRequest!!.itemKeywords = keywords
                        val examSkillIds: MutableList<String> = ArrayList()
                        for (skill in skills!!) {
                            examSkillIds.add(skill.skillId)
                        }
                        createRequest!!.skillIds = examSkillIds
                        // An empty string is sent for either category id when no category was
                        // returned by the selectors.
                        createRequest!!.itemCategoryId =
                            if (skillCategory == null) "" else skillCategory!!.skillCategoryId
                        createRequest!!.itemSubCategoryId =
                            if (subSkillCategory == null) "" else subSkillCategory!!.skillCategoryId
                        createRequest!!.toString()
                        val request = createRequest!!
                        request.appId = genericApis.appId
                        // As with the update path, the observer is subscribed and also held in
                        // disposables.
                        val viewDispose = DiscardingEResultObserver(
                            genericApis, EditProgramSaveCallback(this)
                        )
                        genericApis.itemApiService.createItem(businessId!!, request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(viewDispose)
                        disposables.add(viewDispose)
                    }
                }
            }
            // Picker ranges are 0–9 years, 0–12 months and 0–30 days, each opened at the current
            // value.
            R.id.year -> showDurationPicker(
                "year", "Select Year ",
                9, 0, years
            )
            R.id.month -> showDurationPicker(
                "month",
                "Select Month ", 12, 0, months
            )
            R.id.days -> showDurationPicker("days", "Select Days", 30, 0, days)
        }
    }

    /**
     * The type string only selects which field the confirmed value is written to: "year", "month",
     * and anything else goes to days.
     */
    private fun showDurationPicker(type:String, title: String, maxValue: Int, minValue: Int, currentValue: Int) {
        val callback = object : AppUtils.PickerCallback {
            override fun onCancel(view: View) {}
            // Cancel leaves the stored values unchanged. Confirm stores the value and pluralises
            // the label for anything but 1, e.g. 1 gives "1 year", and 0 or 3 give "0 years" or "3
            // years".
            override fun onConfirm(view: View, value: Int) {
                when (type) {
                    "year" -> {
                        years = value
                        findViewById<TextView>(R.id.year).text =
                            value.toString() + if (value == 1) " year" else " years"
                    }
                    "month" -> {
                        months = value
                        findViewById<TextView>(R.id.month).text =
                            value.toString() + if (value == 1) " month" else " months"
                    }
                    else -> {
                        days = value
                        findViewById<TextView>(R.id.days).text =
                            value.toString() + if (value == 1) " day" else " days"
                    }
                }
            }
        }
        AppUtils.showNumberPickerDialog(
            hostActivity, title, maxValue, minValue, currentValue, callback
        )
    }

    /**
     * Runs the default back handling, then a right-to-left transition after finishing.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(hostActivity)
    }

    override fun onDestroy() {
        // Cleared before super, which disposes the pending profile fetch and any save request, so
        // their callbacks do not run against a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or data-less result leaves every selection as it was.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                // A program-type result replaces the set; the first skill's name fills both the
                // program-type field and the display name, overwriting any typed name.
                programTypeSkills = data.getSerializableExtra("selectedSkills") as MutableSet<Skill>
                if (programTypeSkills!!.size > 0) {
                    findViewById<EditText>(R.id.program_type_edittext).setText(programTypeSkills!!.iterator().next().skillName)
                    findViewById<EditText>(R.id.display_name_et).setText(
                        programTypeSkills!!.iterator().next().skillName
                    )
                }
                // For a single program-type skill, the keywords become exactly that skill's
                // keywords and synonyms, discarding earlier skill keywords and any edits from the
                // keyword screen.
                for (skill in programTypeSkills!!) {
                    keywords!!.clear()
                    keywords!!.addAll(skill.skillKeywords)
                    keywords!!.addAll(skill.skillSynonyms)
                }
                findViewById<EditText>(R.id.search_keywords_name).setText(
                    TextUtils.join(",", keywords!!)
                )
                // The category is replaced only when the extra is present; otherwise the previous
                // category is kept.
                if (data.hasExtra("selectedCategory"))
                    skillCategory = data.getSerializableExtra("selectedCategory") as SkillCategoryInfo
            }
            if (requestCode == 2) {
                // The keyword field and arrow are enabled on any skills result, even an empty one.
                skills = data.getSerializableExtra("selectedSkills") as MutableSet<Skill>
                findViewById<EditText>(R.id.search_keywords_name).isEnabled = true
                findViewById<ImageView>(R.id.keywords_arrow).isEnabled = true
                if (skills!!.size > 0) {
                    var keywordsTitle: String = skills!!.iterator().next().skillName
                    // With three skills the title reads "<first name> +2 Skills", counting the
                    // others. Which skill counts as first depends on the set's
                    // iteration order.
                    if (skills!!.size > 1) {
                        keywordsTitle = skills!!.iterator().next().skillName.toString() + " +" + (skills!!.size - 1) + " Skills"
                    }
                    findViewById<TextInputEditText>(R.id.skills_edittext).setText(keywordsTitle)
                    // Keywords are rebuilt from the program-type skills first, and then every
                    // selected skill's keywords and synonyms are added; the set collapses
                    // duplicates.
                    for (skill in programTypeSkills!!) {
                        keywords!!.clear()
                        keywords!!.addAll(skill.skillKeywords)
                        keywords!!.addAll(skill.skillSynonyms)
                    }
                    for (skill in skills!!) {
                        keywords!!.addAll(skill.skillKeywords)
                        keywords!!.addAll(skill.skillSynonyms)
                    }
                    findViewById<EditText>(R.id.search_keywords_name).setText(
                        TextUtils.join(",", keywords!!)
                    )
                    // The subcategory is updated only when at least one skill came back and the
                    // extra is present.
                    if (data.hasExtra("selectedCategory"))
                        subSkillCategory = data.getSerializableExtra("selectedCategory") as SkillCategoryInfo
                }
            }
            if (requestCode == 99) {
                // The keyword screen's set replaces the current one entirely and is shown
                // comma-joined with no spaces.
                keywords = data.getSerializableExtra("selected_keywords") as MutableSet<String>
                findViewById<EditText>(R.id.search_keywords_name).setText(
                    TextUtils.join(",", keywords!!)
                )
            }
        }
    }

    companion object {
        /**
         * Requires update mode, since updateRequest!! throws otherwise. It resets
         * programTypeSkills to one Skill built from the item's id and type, and replaces skills
         * with the item's skills, so a later submit has values to read.
         */
        fun populateFields(
            editProgramActivity: EditProgramActivity, itemInfo: ItemProfileInfo
        ) {
            editProgramActivity.findViewById<TextInputEditText>(R.id.display_name_et).setText(
                itemInfo.itemName
            )
            editProgramActivity.findViewById<TextInputEditText>(R.id.about_us_et)
                .setText(itemInfo.itemInfo)
            editProgramActivity.findViewById<TextInputEditText>(R.id.program_type_edittext).setText(
                itemInfo.itemType
            )
            editProgramActivity.updateRequest!!.itemUniqueName = itemInfo.itemShareId
            editProgramActivity.programTypeSkills!!.clear()
            editProgramActivity.programTypeSkills!!.add(
                Skill(itemInfo.itemId, itemInfo.itemType)
            )
            editProgramActivity.skills!!.clear()
            editProgramActivity.skills!!.addAll(itemInfo.itemSkills)
            // Each spinner is set to the adapter position of the string that equals the enum's
            // value; a null enum leaves the spinner where it was.
            if (itemInfo.programMode != null) {
                val programModeDropdown =
                    (editProgramActivity.findViewById<Spinner>(R.id.program_mode_dropdown).adapter as ArrayAdapter<String?>)
                editProgramActivity.findViewById<Spinner>(R.id.program_mode_dropdown)
                    .setSelection(programModeDropdown.getPosition(itemInfo.programMode!!.value))
            }
            if (itemInfo.programExamSystemEnum != null) {
                val examTermDropdown =
                    (editProgramActivity.findViewById<Spinner>(R.id.exam_term_dropdown).adapter as ArrayAdapter<String?>)
                editProgramActivity.findViewById<Spinner>(R.id.exam_term_dropdown)
                    .setSelection(examTermDropdown.getPosition(itemInfo.programExamSystemEnum!!.value))
            }
            editProgramActivity.findViewById<EditText>(R.id.amount)
                .setText(itemInfo.itemPrice)
            // Uses the same title format as the skills result: "<first name> +N Skills" when there
            // are several.
            if (editProgramActivity.skills!!.size > 0) {
                var keywordsTitle: String = editProgramActivity.skills!!.iterator().next().skillName
                if (editProgramActivity.skills!!.size > 1) {
                    keywordsTitle = editProgramActivity.skills!!.iterator().next().skillName.toString() + " +" + (editProgramActivity.skills!!.size - 1) + " Skills"
                }
                editProgramActivity.findViewById<TextInputEditText>(R.id.skills_edittext)
                    .setText(keywordsTitle)
            }
            // Fetched keywords are added to the existing set rather than replacing it, and are
            // shown joined with ", ".
            if (itemInfo.itemSearchKeywords != null) {
                editProgramActivity.keywords!!.addAll(itemInfo.itemSearchKeywords)
                editProgramActivity.findViewById<EditText>(R.id.search_keywords_name).setText(
                    TextUtils.join(
                        ", ",
                        itemInfo.itemSearchKeywords!!
                    )
                )
            } else {
                editProgramActivity.findViewById<EditText>(R.id.search_keywords_name)
                    .setText("")
            }
            // itemFeatures must be non-null (!! throws). Each key is trimmed of leading and
            // trailing characters at or below a space before it becomes a row title, so keys that
            // differ only in case or padding merge into one row.
            for (key in itemInfo.itemFeatures!!.keys) {
                val value = itemInfo.itemFeatures!![key]
                val title = key.trim { it <= ' ' }
                editProgramActivity.addFeatureRow(title, value!!.toString())
            }
            // Currency.getInstance throws IllegalArgumentException for an unknown ISO code.
            // Without a code, and with no currency already set, the en-IN formatter's currency is
            // used.
            if (itemInfo.priceCurrency != null) editProgramActivity.currency =
                Currency.getInstance(itemInfo.priceCurrency)
            if (editProgramActivity.currency == null) {
                val format =
                    NumberFormat.getCurrencyInstance(Locale("en", "in"))
                editProgramActivity.currency = format.currency
            }
            editProgramActivity.findViewById<TextView>(R.id.currency).text =
                editProgramActivity.currency!!.symbol
            // Split the duration in days into years, months and remaining days
            var durationDays = itemInfo.itemDuration
            // Example: 430 days gives 1 year with 65 days left, then 2 months with 5 days left,
            // then 5 days.
            val years = (durationDays / 365).toInt()
            // Each part is written only when positive, so a zero part leaves that field and its
            // label unchanged.
            if (years > 0) {
                editProgramActivity.years = years
                durationDays -= years * 365.toLong()
                editProgramActivity.findViewById<TextView>(R.id.year)
                    .text = StringBuilder()
                    .append(years).append(" years").toString()
            }
            val months = (durationDays / 30).toInt()
            if (months > 0) {
                editProgramActivity.months = months
                durationDays -= months * 30.toLong()
                editProgramActivity.findViewById<TextView>(R.id.month)
                    .text = StringBuilder()
                    .append(months).append(" month").toString()
            }
            if (durationDays > 0) {
                editProgramActivity.days = durationDays.toInt()
                editProgramActivity.findViewById<TextView>(R.id.days)
                    .text = StringBuilder()
                    .append(durationDays).append(" days").toString()
            }
        }

        /**
         * Does nothing when no progress dialog has been created yet.
         */
        fun dismissProgress(editProgramActivity: EditProgramActivity) {
            editProgramActivity.progressDialog?.dismiss()
        }

        /**
         * Extras are added only for non-empty values, so passing null or an empty itemId opens the
         * screen in create mode.
         */
        fun createIntent(activity: Activity, businessId: String?, itemId: String?): Intent {
            val createIntent = Intent(
                activity, EditProgramActivity::class.java
            )
            if (!businessId.isNullOrEmpty()) createIntent.putExtra("business_id", businessId)
            if (!itemId.isNullOrEmpty()) createIntent.putExtra("item_id", itemId)
            return createIntent
        }
    }
}
