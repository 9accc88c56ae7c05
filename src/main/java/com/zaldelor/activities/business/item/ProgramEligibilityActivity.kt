/*
 * Shows one item's eligibility text and its entrance exams with cutoffs, and lets owners and
 * admins edit and save them. onCreate reads the ids and role from the intent, sets up the screen
 * for that role, opens the loading dialog and starts the load request, which is handed an
 * EligibilityLoadCallback wrapping this activity. Exam rows are built or refreshed by addExamView,
 * for example from the exam search result that returns to onActivityResult. examViewIds is the
 * shared state: adding, removing, the search request and the save all go through it. The Done
 * button reads each row's cutoff back into its exam and sends the update request.
 */
package com.zaldelor.activities.business.item

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.business.item.handlers.EligibilityDismissListener
import app.business.item.handlers.EligibilityLoadCallback
import app.business.item.handlers.EligibilitySaveCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.EligibilitySaveObserver
import app.util.ProgramEligibilityObserver
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.request.business.ProgramEligiblityRequest
import com.zaldelor.model.response.EntranceExamInfo
import com.zaldelor.utils.customviews.DynamicImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class ProgramEligibilityActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created in onCreate; supplies the app id, user id, token and item API service that both the
     * load and the save requests use.
     */
    internal lateinit var genericApis: GenericApis

    internal val activity: Activity = this
    /**
     * businessId and itemId are force-unwrapped in onCreate and on save, so the intent must carry
     * both; the two category ids are optional and only passed on to the exam search.
     */
    internal var itemId: String? = null
    internal var businessId: String? = null
    internal var itemCategoryId: String? = null
    internal var subItemCategoryId: String? = null
    /**
     * Set in onCreate from the "user_role" extra; addExamView reads it, so rows can only be built
     * after onCreate has run.
     */
    internal lateinit var userRoleEnum: UserRoleEnum

    /**
     * Created on the first onCreate and shown again if it already exists.
     */
    var loadingDialog: Dialog? = null

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Holds only the load subscription, which onDestroy disposes so a late response is not
     * delivered to a destroyed screen.
     */
    private val loadDisposables = CompositeDisposable()

    /**
     * Keys are the exams now on screen; values are the generated view ids of their rows. Lookups
     * rely on EntranceExamInfo equality, so an exam equal to one already present refreshes that
     * row instead of adding a second one.
     */
    val examViewIds = HashMap<EntranceExamInfo, Int>()

    @SuppressLint("SetTextI18n")
    fun addExamView(exam: EntranceExamInfo) {
        (findCachedView(R.id.entrance_exam_container) as LinearLayout).visibility = View.VISIBLE
        // Existing row: only the logo, name, category and cutoff are refreshed; the role-based
        // enabling and the remove listener set when the row was inflated stay as they were. A
        // cutOff of 0 leaves whatever text the field already holds.
        if (examViewIds.containsKey(exam)) {
            //already added
            val rowView = findViewById<View>(examViewIds[exam]!!)
            val etCutOff = rowView.findViewById<EditText>(R.id.cut_off)
            val imageView = rowView.findViewById<DynamicImageView>(R.id.dynamic_image_view)
            val nameView = rowView.findViewById<TextView>(R.id.name_txt)
            val categoryView = rowView.findViewById<TextView>(R.id.category_txt)
            AppUtils.loadImageWithOptions(activity, imageView, exam.examLogo, EntityTypeEnum.EDUCATION, true)
            nameView.text = exam.examName
            categoryView.text = exam.examCategory
            if (exam.cutOff > 0) etCutOff.setText(exam.cutOff.toString())

        } else {
            //insert view
            val rowView = LayoutInflater.from(activity).inflate(R.layout.program_eligibility_inflater, LinearLayout(activity), false)
            // A unique id lets the remove listener and the save loop find this row again with
            // findViewById.
            val id = View.generateViewId()
            examViewIds[exam] = id
            rowView.id = id
            val imageView = rowView.findViewById<DynamicImageView>(R.id.dynamic_image_view)
            val nameView = rowView.findViewById<TextView>(R.id.name_txt)
            val categoryView = rowView.findViewById<TextView>(R.id.category_txt)
            val btRemove = rowView.findViewById<AppCompatImageView>(R.id.removeExam)
            val etCutOff = rowView.findViewById<EditText>(R.id.cut_off)
            val label_fee = rowView.findViewById<TextView>(R.id.label_fee_textView)

            AppUtils.loadImageWithOptions(activity, imageView, exam.examLogo, EntityTypeEnum.EDUCATION, true)
            categoryView.text = exam.examCategory
            nameView.text = exam.examName
            nameView.isEnabled = false
            // With a cutoff type the hint is "Cutoff " plus its value; without one it is just
            // "Cutoff ".
            etCutOff.hint = "Cutoff " + (if (exam.examCutOffType != null) exam.examCutOffType!!.value else "")
            // Example: cutOff 85 gives the label "Cutoff : 85" and prefills the field with "85"; 0
            // or less gives "Cutoff : Not available" and an empty field.
            if (exam.cutOff > 0) {
                label_fee.text = "Cutoff : " + exam.cutOff
                etCutOff.setText(exam.cutOff.toString())
            } else {
                label_fee.text = "Cutoff : Not available"
            }
            // Only owners and admins may edit the cutoff or remove the exam
            when (userRoleEnum) {
                UserRoleEnum.OWNER, UserRoleEnum.ADMIN -> {
                    nameView.isEnabled = true
                    etCutOff.isEnabled = true
                    btRemove.visibility = View.VISIBLE
                    etCutOff.visibility = View.VISIBLE
                    label_fee.visibility = View.GONE
                }
                else -> {
                    nameView.isEnabled = false
                    etCutOff.isEnabled = false
                    btRemove.visibility = View.GONE
                    etCutOff.visibility = View.GONE
                    label_fee.visibility = View.VISIBLE
                }
            }
            // The listener reads the exam back from the tag, finds its row through examViewIds,
            // then removes both the view and the map entry, so that exam is no longer saved or
            // reported to the search as already chosen.
            btRemove.tag = exam
            btRemove.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val examInfo = v.tag as EntranceExamInfo
                    val id = examViewIds[examInfo]
                    val view = findViewById<View>(id!!)
                    (findCachedView(R.id.entrance_exam_container) as LinearLayout).removeView(view)
                    examViewIds.remove(examInfo)
                }
            })
            (findCachedView(R.id.entrance_exam_container) as LinearLayout).addView(rowView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the exam search result (request code 999) when it returns RESULT_OK with
        // data; each exam in "filter_exams" goes through addExamView, so exams already shown are
        // refreshed rather than duplicated.
        if (resultCode == Activity.RESULT_OK && requestCode == 999
                && data != null) {
            val selectedExams = data.getSerializableExtra("filter_exams") as Set<EntranceExamInfo>
            for (selectedExam in selectedExams) {
                addExamView(selectedExam)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        loadDisposables.dispose()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when (v.id) {
            R.id.back_button -> onBackPressed()
            R.id.add_entrance_exam -> {
                // Passes the exams already on screen and the category ids to the search; its
                // answer comes back through onActivityResult with request code 999.
                val intent = ExamSearchActivity.createSearchIntent(activity, examViewIds.keys,
                        itemCategoryId, subItemCategoryId)
                startActivityForResult(intent, 999)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.done_button -> {
                val eligibilityView = findCachedView(R.id.eligiblity) as EditText
                // An empty eligibility text stops the save and shows an error on the field.
                if (eligibilityView.text.toString().isEmpty()) {
                    eligibilityView.error = "Cannot be empty"
                } else {
                    // Copies each row's cutoff field into its exam: "72" becomes 72 and an empty
                    // field becomes 0.
                    val exams = HashSet<EntranceExamInfo>()
                    for (exam in this.examViewIds.keys) {
                        val id = this.examViewIds[exam]
                        val rowView = findViewById<View>(id!!)
                        val textView = rowView.findViewById<EditText>(R.id.cut_off)
                        if (textView.text.isNotEmpty()) {
                            exam.cutOff = Integer.parseInt(textView.text.toString())
                        } else {
                            exam.cutOff = 0
                        }
                        exams.add(exam)
                    }
                    val businessId = businessId!!
                    val itemId = itemId!!
                    val entiblity = (findCachedView(R.id.eligiblity) as EditText).text.toString()
                    // The request carries the credentials, the eligibility text and the exams; the
                    // response goes to EligibilitySaveObserver with a callback wrapping this
                    // activity.
                    val saveCallback = EligibilitySaveCallback(this)
                    val request = ProgramEligiblityRequest()
                    request.setAppId(genericApis.appId)
                    request.setUserId(genericApis.userId)
                    request.setUserToken(genericApis.userToken)
                    request.setEligiblity(entiblity)
                    request.setEntranceExam(exams)
                    // The call runs on the IO scheduler and its result is observed on the main
                    // thread.
                    CompositeDisposable().add(genericApis.itemApiService.updateItemTermsnCondition(businessId, itemId, request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(EligibilitySaveObserver(genericApis, saveCallback)))
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to be set before any findCachedView call below.
        setContentView(R.layout.activity_program_eligibility)
        genericApis = GenericApis(activity)

        businessId = intent.getStringExtra("business_id")
        itemId = intent.getStringExtra("item_id")
        // The role is read as a Serializable extra and cast, so the intent must carry "user_role".
        userRoleEnum = intent.getSerializableExtra("user_role") as UserRoleEnum

        if (intent.hasExtra("item_category_id")) {
            itemCategoryId = intent.getStringExtra("item_category_id")
        }
        if (intent.hasExtra("sub_item_category_id")) {
            subItemCategoryId = intent.getStringExtra("sub_item_category_id")
        }

        // Owners and admins get an editable eligibility field plus the add and Done buttons; every
        // other role gets a disabled field with a placeholder hint and neither button.
        when (userRoleEnum) {
            UserRoleEnum.OWNER, UserRoleEnum.ADMIN -> {
                (findCachedView(R.id.eligiblity) as EditText).isEnabled = true
                (findCachedView(R.id.add_entrance_exam) as AppCompatImageView).visibility = View.VISIBLE
                (findCachedView(R.id.done_button) as TextView).visibility = View.VISIBLE
                setScreenInfo("Eligibility Owner", "ItemId: ${itemId!!}")
            }
            else -> {
                (findCachedView(R.id.eligiblity) as EditText).isEnabled = false
                (findCachedView(R.id.eligiblity) as EditText).hint = "Will be updated soon"
                (findCachedView(R.id.add_entrance_exam) as AppCompatImageView).visibility = View.GONE
                (findCachedView(R.id.done_button) as TextView).visibility = View.GONE
                setScreenInfo("Eligibility Other", "ItemId: ${itemId!!}")
            }
        }

        if (loadingDialog == null) {
            loadingDialog = AppUtils.showProgressDialog(activity, EligibilityDismissListener(this))
        } else {
            loadingDialog!!.show()
        }

        val businessId = businessId!!
        val itemId = itemId!!
        val loadCallback = EligibilityLoadCallback(this)
        // The load body holds only the credentials; a JSONException is printed and the request is
        // still sent.
        val requestObject = JSONObject()
        try {
            requestObject.put("appId", genericApis.appId)
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Tracked in loadDisposables so onDestroy can cancel it.
        loadDisposables.add(genericApis.itemApiService.getItemTermsnCondition(businessId, itemId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ProgramEligibilityObserver(genericApis, loadCallback)))

        (findCachedView(R.id.back_button) as AppCompatImageView).setOnClickListener(this)
        (findCachedView(R.id.add_entrance_exam) as AppCompatImageView).setOnClickListener(this)
        (findCachedView(R.id.done_button) as TextView).setOnClickListener(this)
    }


    // Called once the eligibility details have loaded (or failed to load), after the loading
    // dialog is dismissed.
    fun onDataLoaded() {
        recordLoadTime()
    }

    /**
     * Builds the cache on first use; the first lookup of an id calls findViewById and stores the
     * result, and later lookups return the stored view. An id missing from the content view ends
     * in a NullPointerException at the final !!.
     */
    fun findCachedView(viewId: Int): View {

        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view!!

    }

}
