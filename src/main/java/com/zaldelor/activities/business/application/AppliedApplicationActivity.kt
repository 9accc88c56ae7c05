/*
 * Shows one enquiry against a program, either to the applicant (isUser) or to the institute, and
 * fills the form from the ItemEnquiry passed in the intent. onCreate reads the extras, builds the
 * session and services, and sets up fields, the status dropdown and the remark history. It then
 * asks fetchRemarks for the first page; the adapter's pagination listener loads later pages. The
 * update button sends either a user remark or an institute status update. Every network
 * subscription goes into disposables, which onDestroy disposes, and session and enquiry must be
 * set before any request runs.
 */
package com.zaldelor.activities.business.application

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.RemarksAdapter
import app.adapters.SearchSuggestionAdapter
import app.api.RetrofitFactory
import app.api.EntityQueryApi
import app.business.enquiry.AppliedApplicationsCallback
import app.business.enquiry.BusinessDetailClickListener
import app.business.enquiry.BusinessRemarkCallback
import app.business.enquiry.ProfileClickListener
import app.business.enquiry.RemarksLoadObserver
import app.business.enquiry.UserRemarkCallback
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.util.ForwardingCompletableObserver
import app.util.AppUtils
import app.util.GenericApis
import app.util.RemarksObserver
import app.util.ListObserver
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.GenderEnum
import com.zaldelor.model.response.GetRemarksResponse
import com.zaldelor.model.response.business.Item.ItemEnquiry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_applied_applicant_demo.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class AppliedApplicationActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds this activity as an Activity, for helpers and constructors that take one.
     */
    val activity: Activity = this

    /**
     * Created in onCreate. It supplies appId, userId, userToken, deviceId and the API services
     * that every request body and call here reads, so later code unwraps it with !!.
     */
    var session: GenericApis? = null
    var enquiry: ItemEnquiry? = null
    /**
     * A separate Retrofit service built with a 20000L timeout. It is used only to follow the
     * absolute nextPageURL when the remark list paginates.
     */
    lateinit var nextPageService: EntityQueryApi
    var remarkAdapter: RemarksAdapter? = null
    /**
     * Read from the "is_user" extra. When true the screen is the applicant's view; when false it
     * is the institute's view.
     */
    var isUser: Boolean = false

    /**
     * Created only on the first setupStatusAdapter call. It stays null in the user view and in the
     * institute view whose enquiryId is empty, and that null check at the end of onCreate decides
     * whether the item click listener is attached.
     */
    var statusAdapter: SearchSuggestionAdapter? = null

    /**
     * Collects the status list, remark and update subscriptions so onDestroy can dispose them all
     * at once.
     */
    private val disposables = CompositeDisposable()

    companion object {
        val TAG: String = AppliedApplicationActivity::class.java.simpleName

        // The extra keys written here, "itemEnquiry" and "is_user", must match the keys onCreate
        // reads.
        @JvmStatic
        fun createIntent(
            activity: Activity,
            enquiry: ItemEnquiry,
            isUser: Boolean
        ): Intent {
            val intent = Intent(activity, AppliedApplicationActivity::class.java)
            intent.putExtra("itemEnquiry", enquiry)
            intent.putExtra("is_user", isUser)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before setScreenInfo because the title depends on it.
        isUser = intent.getBooleanExtra("is_user", false)
        setScreenInfo(
            if (isUser) "User Application Form" else "Institute Application Form",
            null
        )
        // Must run before any synthetic view reference below, since those views come from this
        // layout.
        setContentView(R.layout.activity_applied_applicant_demo)
        session = GenericApis(activity)
        nextPageService = RetrofitFactory.createRetrofitWithTimeout(
            activity,
            20000L
        ).create(EntityQueryApi::class.java)
        if (intent.hasExtra("itemEnquiry")) {
            // The as? cast gives null instead of throwing when the extra has another type.
            enquiry = intent.getSerializableExtra("itemEnquiry") as? ItemEnquiry
            // Applicant view: shows the business name, location and icon, hides the name field and
            // the call and email buttons, and makes the status field read-only.
            if (isUser) {
                entity_name.text = enquiry!!.businessName
                entity_location.text = enquiry!!.businessLocation
                AppUtils.loadImageWithOptions(
                    activity,
                    logo,
                    enquiry!!.businessIcon,
                    EntityTypeEnum.USER,
                    true
                )
                name_layout.visibility = View.GONE
                call.visibility = View.GONE
                email.visibility = View.GONE
                interview_status_edittext.isEnabled = false
                interview_status_edittext.isClickable = false
                showStatus(enquiry!!.enquiryStatus)
                logo.setOnClickListener(BusinessDetailClickListener(this))
            } else {
                entity_name.text = enquiry!!.enquiryName
                entity_location.text = enquiry!!.enquiryLocation
                name_layout.visibility = View.VISIBLE
                name_edittext.setText(enquiry!!.enquiryName)
                // An institute view with an empty enquiryId uses a default image and masks the
                // phone and email fields with a password input type. It also removes the contact
                // click listeners and hides the remark history, remark input and update button.
                if (enquiry!!.enquiryId.isEmpty()) {
                    AppUtils.loadImageWithOptions(
                        activity,
                        logo,
                        "",
                        EntityTypeEnum.USER,
                        true
                    )
                    logo.setOnClickListener(null)
                    mobile_edittext.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    email.setOnClickListener(null)
                    email_edittext.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    call.setOnClickListener(null)
                    history_heading.visibility = View.GONE
                    remarks_heading.visibility = View.GONE
                    remarks_edit_text.visibility = View.GONE
                    update.visibility = View.GONE
                } else {
                    // Institute view with an id: shows the enquirer's picture, enables the status
                    // dropdown and prefills any earlier remark.
                    AppUtils.loadImageWithOptions(
                        activity,
                        logo,
                        enquiry!!.enquiryPic,
                        EntityTypeEnum.BUSINESS,
                        true
                    )
                    logo.visibility = View.VISIBLE
                    interview_status_edittext.isEnabled = true
                    interview_status_edittext.isClickable = true
                    if (!enquiry!!.enquiryRemark.isNullOrEmpty()) {
                        remarks_edit_text.setText(enquiry!!.enquiryRemark)
                    }
                    // Creating the adapter with an empty list lets the dropdown exist before the
                    // server answers; a later setupStatusAdapter call fills the same adapter in
                    // its else branch.
                    setupStatusAdapter(ArrayList())
                    val genericApis = session!!
                    val requestObject = JSONObject()
                    try {
                        requestObject.put("appId", genericApis.appId)
                        requestObject.put("userId", genericApis.userId)
                        requestObject.put("userToken", genericApis.userToken)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Requests the status names for the EntityTypeEnum.EDUCATION value and passes
                    // the list to AppliedApplicationsCallback on the main thread.
                    disposables.add(
                        genericApis.businessApiService.getEnquiryStatusList(
                            EntityTypeEnum.EDUCATION.value,
                            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(ListObserver(genericApis, AppliedApplicationsCallback(this)))
                    )
                    logo.setOnClickListener(ProfileClickListener(this))
                }
            }
            // MALE and OTHER both display the male string. A null gender leaves the field
            // untouched.
            if (enquiry!!.enquiryGender != null) {
                when (enquiry!!.enquiryGender) {
                    GenderEnum.MALE, GenderEnum.OTHER -> gender_editText.setText(R.string.male)
                    GenderEnum.FEMALE -> gender_editText.setText(R.string.female)
                    else -> gender_editText.setText(R.string.male)
                }
            }
            // With no phone number the call button is hidden, so a dial intent is never built from
            // an empty field.
            if (enquiry!!.enquiryPhone.isNotEmpty()) {
                mobile_edittext.setText(enquiry!!.enquiryPhone)
            } else {
                call.visibility = View.GONE
            }
            // With no email the field shows the not_provided text and the email button is hidden,
            // so that text is never used as a recipient.
            if (enquiry!!.enquiryEmail.isNotEmpty()) {
                email_edittext.setText(enquiry!!.enquiryEmail)
            } else {
                email_edittext.setText(R.string.not_provided)
                email.visibility = View.GONE
            }
            program_name_edittext.setText(enquiry!!.itemName)
            program_year_edittext.setText(enquiry!!.admissionYear.toString())

            // The no-subscription notice appears only when the id, phone and picture are all
            // empty. Otherwise the update button is shown, except for a masked institute view.
            if (enquiry != null && enquiry!!.enquiryId.isEmpty() && enquiry!!.enquiryPhone.isEmpty() && enquiry!!.enquiryPic.isEmpty()) {
                no_subscription.visibility = View.VISIBLE
                update.visibility = View.GONE
            } else {
                no_subscription.visibility = View.GONE
                // Example: isUser false, enquiryId "" and enquiryPhone "555" skips the notice
                // above but still hides update, matching the masked view set up earlier.
                update.visibility = if (!isUser && enquiry!!.enquiryId.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        // The adapter starts from an empty response with no next page; fetchRemarks replaces its
        // contents when the first page arrives.
        val getRemarksResponse = GetRemarksResponse().also {
            it.remarks = ArrayList()
            it.count = 0
            it.nextPageURL = ""
        }
        remarkAdapter = RemarksAdapter(activity, getRemarksResponse, CompositeDisposable())
        remark_history.layoutManager = LinearLayoutManager(activity)
        remark_history.isNestedScrollingEnabled = false
        remark_history.adapter = remarkAdapter
        // Runs in both views and reads session and enquiry, so it must come after they are set
        // above.
        fetchRemarks()
        back.setOnClickListener(this)
        update.setOnClickListener(this)
        // Example: with isUser false and an empty enquiryId the condition is false and the call
        // and email buttons stay without listeners. A null enquiry makes the safe-call chain give
        // null, so the listeners are attached.
        if (isUser || enquiry?.enquiryId?.isEmpty() != true) {
            call.setOnClickListener(this)
            email.setOnClickListener(this)
        }
        contact_us.setOnClickListener(this)
        // When the adapter reports that it needs more rows, the stored nextPageURL is fetched and
        // RemarksLoadObserver handles the page. With no next page the loading row is removed, so
        // the spinner does not stay.
        remarkAdapter!!.paginationListener = object : ActionCallback {
            override fun onAction() {
                val nextPageUrl = remarkAdapter!!.response.nextPageURL
                if (!nextPageUrl.isNullOrEmpty()) {
                    disposables.add(
                        nextPageService.getRemarks(nextPageUrl)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(RemarksLoadObserver(this@AppliedApplicationActivity))
                    )
                } else {
                    remarkAdapter!!.removeLoadingItem()
                }
            }
        }
        // Assigned after setupStatusAdapter may already have run with a null listener, which is
        // why the next line attaches it again.
        statusItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            showStatus(parent.getItemAtPosition(position).toString())
        }
        if (statusAdapter != null) interview_status_edittext.onItemClickListener = statusItemClickListener
    }

    var statusItemClickListener: AdapterView.OnItemClickListener? = null

    /**
     * Detaches the dropdown listener and disposes pending requests, so no result is delivered to
     * this destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        interview_status_edittext.onItemClickListener = null
        disposables.dispose()
    }

    /**
     * Loads the first page of remarks for this business, item and enquiry, with a page size of 6
     * and an empty search text. The request body is JSON built from the session credentials.
     */
    fun fetchRemarks() {
        val genericApis = session!!
        val businessId = enquiry!!.businessId
        val itemId = enquiry!!.itemId
        val enquiryId = enquiry!!.enquiryId
        val callback = object : ResultCallback {
            override fun onSuccess(result: Any?) {
                val adapter = remarkAdapter!!
                val response = result as GetRemarksResponse
                // Only the last of the pending requests refreshes the list
                var pending = adapter.loadingCount
                // Example: with loadingCount 2 the first response only lowers it to 1 and changes
                // nothing else. The next response finds 1, lowers it to 0 and refreshes. A
                // response arriving at 0 leaves the adapter as it is.
                if (pending == 1) {
                    pending--
                    adapter.loadingCount = pending
                    // Clearing before adding replaces the list with page one instead of appending
                    // to rows already shown.
                    adapter.response.remarks.clear()
                    if (response.remarks != null) {
                        adapter.response.remarks.addAll(response.remarks)
                    }
                    adapter.response.count = response.count
                    adapter.response.nextPageURL = response.nextPageURL
                    // The null row is added only when a later page exists, so the adapter shows a
                    // loader only when paging can continue.
                    if (!adapter.response.nextPageURL.isNullOrEmpty()) {
                        // Placeholder row for the loading indicator
                        adapter.response.remarks.add(null)
                    }
                    adapter.notifyDataSetChanged()
                    // Resetting this flag lets the adapter ask for the next page again.
                    adapter.loadMoreRequested = false
                } else if (pending != 0) {
                    pending--
                    adapter.loadingCount = pending
                }
                // Runs after both the success and the error path.
                recordLoadTime()
            }

            override fun onError(error: Throwable?) {
                // Removes the loading row so a failed load does not leave a spinner in the list.
                remarkAdapter!!.removeLoadingItem()
                recordLoadTime()
            }
        }
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
            requestObject.put("deviceId", genericApis.deviceId)
            requestObject.put("pageLimit", 6)
            requestObject.put("searchText", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        disposables.add(
            genericApis.itemApiService.getEnquiryRemarks(
                businessId,
                itemId,
                enquiryId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(RemarksObserver(genericApis, callback))
        )
    }

    /**
     * The first call creates and attaches the adapter, shows the enquiry's current status and sets
     * the item listener. Later calls replace both allItems and items with the new list, so the two
     * lists hold the same contents, then redraw.
     */
    fun setupStatusAdapter(list: List<String>) {
        if (statusAdapter == null) {
            statusAdapter = SearchSuggestionAdapter(activity, list)
            interview_status_edittext.setAdapter(statusAdapter)
            showStatus(enquiry!!.enquiryStatus)
            interview_status_edittext.onItemClickListener = statusItemClickListener
        } else {
            statusAdapter!!.allItems.let {
                it.clear()
                it.addAll(list)
            }
            statusAdapter!!.items.let {
                it.clear()
                it.addAll(list)
            }
            statusAdapter!!.notifyDataSetChanged()
        }
    }

    fun showStatus(newStatus: String) {
        interview_status_edittext.setText(newStatus)
    }

    /**
     * The status names the institute can set, as loaded for the dropdown; fills the status
     * adapter.
     */
    fun onStatusListLoaded(statuses: List<String>) {
        setupStatusAdapter(statuses)
    }

    /**
     * The result is set before super so RESULT_OK reaches the caller; the keyboard is then hidden
     * and the exit animation applied.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> onBackPressed()
            R.id.update -> {
                // Applicant update: a non-empty remark is required. It is posted with
                // addEnquiryRemark, which takes only the business and item ids and no enquiryId.
                if (isUser) {
                    if (remarks_edit_text.text!!.isEmpty()) {
                        remarks_edit_text.error = "Provide appropriate remark"
                    } else {
                        val genericApis = session!!
                        val businessId = enquiry!!.businessId
                        val itemId = enquiry!!.itemId
                        val comment = remarks_edit_text.text.toString()
                        val requestObject = JSONObject()
                        try {
                            requestObject.put("userId", genericApis.userId)
                            requestObject.put("userToken", genericApis.userToken)
                            requestObject.put("appId", genericApis.appId)
                            requestObject.put("comment", comment)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        disposables.add(
                            genericApis.itemApiService.addEnquiryRemark(
                                businessId,
                                itemId,
                                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(ForwardingCompletableObserver(genericApis, UserRemarkCallback(this)))
                        )
                    }
                } else {
                    // Institute update: valid unless both the remark and the status are empty.
                    // Example: remark "" and status "Selected" passes and sends an empty remark
                    // with that status.
                    var valid = true
                    // A remark may be left out as long as a status is given
                    if (remarks_edit_text.text!!.isEmpty()) {
                        if (interview_status_edittext.text.isEmpty()) {
                            remarks_edit_text.error = "Provide appropriate remark"
                            interview_status_edittext.error = "Provide appropriate status"
                            valid = false
                        }
                    }
                    if (valid) {
                        val genericApis = session!!
                        val businessId = enquiry!!.businessId
                        val itemId = enquiry!!.itemId
                        val enquiryId = enquiry!!.enquiryId
                        val remark = remarks_edit_text!!.text.toString()
                        val status = interview_status_edittext.text.toString()
                        val requestObject = JSONObject()
                        try {
                            requestObject.put("appId", genericApis.appId)
                            requestObject.put("userId", genericApis.userId)
                            requestObject.put("userToken", genericApis.userToken)
                            requestObject.put("remark", remark)
                            // Sends the device's default time zone id with the update.
                            // enquirySchedule is always 0L here.
                            requestObject.put("timezoneId", TimeZone.getDefault().id)
                            requestObject.put("enquirySchedule", 0L)
                            requestObject.put("enquiryStatus", status)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        disposables.add(
                            genericApis.itemApiService.updateEnquiry(
                                businessId,
                                itemId,
                                enquiryId,
                                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(ForwardingCompletableObserver(genericApis, BusinessRemarkCallback(this)))
                        )
                    }
                }
            }
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            R.id.call -> {
                val phone = mobile_edittext.text!!.toString()
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phone")
                activity.startActivity(intent)
            }
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, and the
            // recipient is passed through EXTRA_EMAIL.
            R.id.email -> {
                val to = email_edittext.text!!.toString()
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                activity.startActivity(emailIntent)
            }
            // Same email intent, but always addressed to the fixed contact address instead of a
            // field value.
            R.id.contact_us -> {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("info@company.example"))
                activity.startActivity(emailIntent)
            }
        }
    }

}
