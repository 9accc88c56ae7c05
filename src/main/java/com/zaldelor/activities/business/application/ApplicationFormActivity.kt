/*
 * Collects a business enquiry form (name, mobile, email, gender, program and admission year) and
 * posts it as a JSON body through the item API. Callers build the launch intent with one of the
 * two companion factories, and onCreate reads the same extra keys back. onCreate also prefills the
 * name and gender from the stored user and starts a saved-contacts load, whose callback fills the
 * mobile and email fields and then calls onContactsLoaded. Tapping the program field opens a
 * sliding panel that sets both the shown name and itemId. Apply checks every field and, only if
 * all pass, subscribes the enquiry request; each subscription goes into one CompositeDisposable
 * that onDestroy disposes.
 */
package com.zaldelor.activities.business.application

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import app.business.enquiry.ApplicationContactsCallback
import app.business.enquiry.ApplicationSubmitCallback
import app.business.enquiry.NoOpDismissListener
import app.business.enquiry.YearPickerListener
import app.util.ForwardingCompletableObserver
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import app.location.tracking.SlidingFilterPanel
import app.util2.AppHelpers
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.GenderEnum
import com.zaldelor.model.`object`.Contact
import com.zaldelor.model.response.User
import com.zaldelor.model.response.business.Item.ItemNode
import com.google.android.gms.auth.api.credentials.Credential
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.android.synthetic.main.activity_application_form.*
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class ApplicationFormActivity : BaseActivity(), View.OnClickListener {

    lateinit var genericApis: GenericApis
    /**
     * Created in onCreate once businessId is known; shown by a touch on the program field and
     * hidden first by back.
     */
    var itemPicker: SlidingFilterPanel? = null
    var businessId: String? = null
    var businessName: String? = null
    var itemName: String? = null
    var businessLogo: String? = null
    var businessLocation: String? = null
    /**
     * Stays null until onCreate finds a stored user or a gender card is tapped; apply refuses to
     * submit while it is null.
     */
    var gender: GenderEnum? = null
    /**
     * Starts from the "itemId" extra and is replaced by each picker selection; it is sent as an
     * empty string when still null.
     */
    var itemId: String? = null
    var optionList: ArrayList<String>? = null
    var choiceList: ArrayList<String>? = null
    /**
     * Created on the first valid apply and shown again on later ones, so only one dialog instance
     * exists.
     */
    var progressDialog: Dialog? = null
    /**
     * Holds the contacts load and every enquiry submission, so onDestroy can stop all of them at
     * once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Default region handed to PhoneNumberUtil.parse for numbers typed without a country prefix.
     */
    var countryCode: String? = null
    var phoneNumberUtil: PhoneNumberUtil? = null
    /**
     * Set from the "is_fee_structure" extra; it switches the heading and screen name and fills the
     * submitted remark.
     */
    var isFeeStructure: Boolean = false
    /**
     * The activity itself, typed as Activity and used as the context for every helper call.
     */
    val activity = this@ApplicationFormActivity as Activity

    companion object {

        val TAG = ApplicationFormActivity::class.java.simpleName

        /**
         * The extra keys must match those onCreate reads. itemId and itemName are added only when
         * non-empty, so for a null or empty value onCreate leaves the field null.
         */
        @JvmStatic
        fun createIntent(activity: Activity,
                         businessId: String?,
                         itemId: String?,
                         businessName: String?,
                         businessLocation: String?,
                         businessLogo: String?,
                         itemName: String?): Intent {
            val intent = AppHelpers.createExtraIntent(activity, ApplicationFormActivity::class.java, "businessId", businessId)
            intent.putExtra("business_name", businessName)
            intent.putExtra("businessLocation", businessLocation)
            intent.putExtra("business_logo", businessLogo)
            if (!itemId.isNullOrEmpty()) {
                intent.putExtra("itemId", itemId)
            }
            if (!itemName.isNullOrEmpty()) {
                intent.putExtra("item_name", itemName)
            }
            return intent
        }

        /**
         * Unlike createIntent, itemId is added whenever it is non-null, even when empty, and
         * showAllPrograms is always stored as "is_fee_structure".
         */
        @JvmStatic
        fun createFeeStructureIntent(activity: Activity,
                         businessId: String?,
                         itemId: String?,
                         businessName: String?,
                         businessLocation: String?,
                         businessLogo: String?,
                         itemName: String?,
                         showAllPrograms: Boolean): Intent {
            val intent = AppHelpers.createExtraIntent(activity, ApplicationFormActivity::class.java, "businessId", businessId)
            intent.putExtra("business_name", businessName)
            intent.putExtra("businessLocation", businessLocation)
            intent.putExtra("business_logo", businessLogo)
            itemId?.let { intent.putExtra("itemId", itemId) }
            if (!itemName.isNullOrEmpty()) {
                intent.putExtra("item_name", itemName)
            }
            intent.putExtra("is_fee_structure", showAllPrograms)
            return intent
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("New Application Form", null)
        setContentView(R.layout.activity_application_form)

        // Must be set before the contacts load below and before any apply, both of which read it.
        genericApis = GenericApis(activity)
        // Every read of user, including its name and gender, happens before realm.close() further
        // down.
        val realm = Realm.getDefaultInstance()
        val query = AppHelpers.queryWithRealm(realm, realm, User::class.java)
        query.equalTo("id", PreferenceStore(activity).getUserId())
        val user = query.findFirst()

        //country code
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // networkCountryIso can be null or empty, for example with no network; the region then
        // falls back to "IN".
        var countryCodeValue = tm.networkCountryIso
        countryCodeValue = if (countryCodeValue != null && countryCodeValue.isNotEmpty())
            countryCodeValue else "IN"
        countryCode = countryCodeValue

        phoneNumberUtil = PhoneNumberUtil.getInstance()

        // Each hasExtra guard leaves the field null when the caller did not put that key.
        if (intent.hasExtra("businessId")) {
            businessId = intent.getStringExtra("businessId")
        }
        if (intent.hasExtra("business_name")) {
            businessName = intent.getStringExtra("business_name")
        }
        if (intent.hasExtra("business_logo")) {
            businessLogo = intent.getStringExtra("business_logo")
        }
        if (intent.hasExtra("businessLocation")) {
            businessLocation = intent.getStringExtra("businessLocation")
        }
        if (intent.hasExtra("item_name")) {
            itemName = intent.getStringExtra("item_name")
        }
        if (intent.hasExtra("itemId")) {
            itemId = intent.getStringExtra("itemId")
        }
        if(intent.hasExtra("is_fee_structure")) {
            isFeeStructure = intent.getBooleanExtra("is_fee_structure", false)
        }

        // Fee-structure mode changes only the heading, the screen name and calledActivity here;
        // the remark is chosen at submit time.
        if(isFeeStructure) {
            heading.text = "Get Fee Structure"
            screenName = "Get Fee Structure"
            calledActivity = activity
        }

        // businessId must have been passed in the intent, since the !! throws when it is null.
        itemPicker = SlidingFilterPanel(activity, program_filter!!, businessId!!)
        itemPicker!!.panelMarginDp = 0

        AppUtils.loadImageWithOptions(activity, logo, businessLogo,
                EntityTypeEnum.BUSINESS, true)
        institute_name.text = businessName
        status.text = businessLocation

        if (itemName != null) {
            program_name_edittext.setText(itemName)
        }

        // The callback fills optionList and choiceList and the mobile and email fields.
        val contactsDisposable: Disposable = genericApis.getPersonalContacts(ApplicationContactsCallback(this))
        // Throws a NullPointerException with this message if the call returned no disposable.
        ObjectHelper.requireNonNull(contactsDisposable, "disposable is null")
        disposables.add(contactsDisposable)

        // With no stored user the name stays blank and gender stays null, so apply asks for a
        // gender.
        if (user != null) {
            name_edittext.setText(user.name)

            // Any stored gender value other than the two known ones is treated as male.
            when {
                user.gender == GenderEnum.MALE.value -> {
                    updateGenderButtons(GenderEnum.MALE)
                    gender = GenderEnum.MALE
                }
                user.gender == GenderEnum.FEMALE.value -> {
                    updateGenderButtons(GenderEnum.FEMALE)
                    gender = GenderEnum.FEMALE
                }
                else -> {
                    updateGenderButtons(GenderEnum.MALE)
                    gender = GenderEnum.MALE
                }
            }
        }
        realm.close()

        program_name_edittext.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // A touch on the program field opens the picker once, when the finger goes down.
                // Returning false lets the EditText handle the touch as well. A selection replaces
                // both the shown name and itemId.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    itemPicker!!.show(null, null, null, object : SlidingFilterPanel.OnItemSelectedListener {
                        override fun onItemSelected(node: ItemNode) {
                            AppUtils.hideKeyboard(activity)
                            program_name_edittext.setText(node.itemName)
                            itemId = node.itemId
                        }

                    })
                }
                return false
            }
        })

        val calendar = Calendar.getInstance()
        // The year field starts at the current year; its text is submitted unchanged as
        // admissionYear.
        yeartxtview!!.text = calendar[Calendar.YEAR].toString()

        // One onClick handles all five views and tells them apart by view id.
        back.setOnClickListener(this)
        female.setOnClickListener(this)
        male.setOnClickListener(this)
        yeartxtview.setOnClickListener(this)
        apply.setOnClickListener(this)
    }

    /**
     * Called by ApplicationContactsCallback once the saved contacts have loaded, or failed to. The
     * mobile and email fields carry the contact they were filled from as their tag; one that is
     * not verified shows its verify view, which the next apply hides again.
     */
    fun onContactsLoaded() {
        val mobile = mobile_edittext.tag as? Contact
        verifyPhone.visibility = if (mobile != null && !mobile.isVerified) View.VISIBLE else View.GONE
        val email = email_edittext.tag as? Contact
        verifyEmail.visibility = if (email != null && !email.isVerified) View.VISIBLE else View.GONE
    }

    /**
     * The selected card gets a green background with accent text and icon, the other an accent
     * background with black text and icon. The else branch matches MALE, so any other value shows
     * male highlighted.
     */
    fun updateGenderButtons(selected: GenderEnum) {
        when (selected) {
            GenderEnum.MALE -> {
                male_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                male_image.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent))
                male.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.gocheck_green))
                female_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                female_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_black))
                female.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
            }
            GenderEnum.FEMALE -> {
                male_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                male_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_black))
                male.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                female_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                female_image.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent))
                female.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.gocheck_green))
            }
            else -> {
                male_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                male_image.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent))
                male.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.gocheck_green))
                female_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                female_image.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_black))
                female.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
            }
        }

    }

    override fun onDestroy() {
        // Disposing first stops the pending contacts load and submissions, so their callbacks are
        // not run after this point.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 99 that carries data is used; the credential's
        // id goes into the mobile field.
        if (resultCode == Activity.RESULT_OK && requestCode == 99 && data != null) {
            val credential = data.getParcelableExtra<Credential?>("com.google.android.gms.credentials.Credential")
            mobile_edittext.setText(credential?.id)
        }
    }

    override fun onBackPressed() {
        // Back closes an open program panel before it can leave the screen; only when the panel is
        // not shown does the activity finish with the keyboard hidden and a slide animation.
        if (itemPicker?.isShown!!) {
            itemPicker?.hide()
        } else {
            super.onBackPressed()
            AppUtils.hideKeyboard(activity)
            AppUtils.animateRightToLeft(activity)
        }

    }

    override fun onClick(view: View) {
        // Runs before the id checks, so every tap, including back, briefly disables the tapped
        // view against double taps.
        AppUtils.disableTemporarily(view)
        if (view.getId() == R.id.back) {
            // Going through onBackPressed keeps the rule that an open panel closes first.
            onBackPressed()
        } else if (view.getId() == R.id.female) {
            updateGenderButtons(GenderEnum.FEMALE)
            gender = GenderEnum.FEMALE
        } else if (view.getId() == R.id.male) {
            updateGenderButtons(GenderEnum.MALE)
            gender = GenderEnum.MALE
        } else if (view.getId() == R.id.apply) {
            // Every check below runs even after one fails, so all field errors and toasts appear
            // together.
            var isValid = true

            var mobileNumber: String = mobile_edittext!!.text.toString()
            // Strips runs of dashes and spaces, e.g. "555-123 4567" becomes "5551234567".
            mobileNumber = mobileNumber.replace("[- ]+".toRegex(), "")

            if (name_edittext.text.toString().length == 0) {
                isValid = false
                name_edittext.error = "Name cannot be empty!"
            }

            // The empty check uses the raw field text, before dashes and spaces are stripped.
            if (mobile_edittext.text.toString().length == 0) {
                isValid = false
                mobile_edittext.error = "Mobile Number cannot be empty!"
            } else {
                // On success the number becomes E.164, a plus sign, country code and digits. On a
                // parse failure the stripped text is kept and the pattern check below decides.
                try {
                    val phoneNumber = phoneNumberUtil!!.parse(mobileNumber, countryCode)
                    mobileNumber = phoneNumberUtil!!.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
                } catch (e: NumberParseException) {
                    e.printStackTrace()
                }

                // find() succeeds when any part of the text looks like a phone number, not only
                // the whole text.
                if (!Patterns.PHONE.matcher(mobileNumber).find()) {
                    isValid = false
                    mobile_edittext.error = "Invalid Phone Number"
                }
                // Hidden only when the mobile field has text; an empty field leaves its verify
                // view as it was.
                verifyPhone.visibility = View.GONE
            }

            if (email_edittext.text.toString().length == 0 || !Patterns.EMAIL_ADDRESS.matcher(email_edittext.text.toString()).find()) {
                isValid = false
                email_edittext.error = "Invalid Email Address"
            }
            // Hidden on every apply, whether or not the email check passed.
            verifyEmail.visibility = View.GONE

            // Only the shown program name is checked; itemId can still be null here and is then
            // sent as an empty string.
            if (program_name_edittext.text.toString().length == 0) {
                isValid = false
                AppUtils.showToast(activity, "Select program Name")
            }

            if (gender == null) {
                isValid = false
                AppUtils.showToast(activity, "Select Gender")
            }

            if (isValid){
                // The dialog is shown before the request is built; ApplicationSubmitCallback
                // receives the result.
                if (progressDialog == null) {
                    progressDialog = AppUtils.showProgressDialog(activity, NoOpDismissListener)
                } else {
                    progressDialog?.show()
                }
                // Fee-structure requests carry a fixed remark; ordinary enquiries send an empty
                // one.
                val remark = if (isFeeStructure) "Request for fee structure" else ""
                val apis = genericApis
                val enquiryBusinessId = businessId ?: ""
                val enquiryItemId = itemId ?: ""
                val name = name_edittext.text.toString()
                val email = email_edittext.text.toString()
                // gender cannot be null here, because a null gender set isValid to false above.
                val selectedGender = gender!!
                val admissionYear = yeartxtview.text.toString()
                // On success the callback shows the after-submit questions; their close button
                // ends this screen.
                val callback = ApplicationSubmitCallback(this)

                // Enquiry request body with the session credentials of the generic APIs
                val requestObject = JSONObject()
                // The session fields come from genericApis and the form fields from the values
                // captured just above.
                try {
                    requestObject.put("appId", apis.appId)
                    requestObject.put("userId", apis.userId)
                    requestObject.put("userToken", apis.userToken)
                    requestObject.put("name", name)
                    requestObject.put("phone", mobileNumber)
                    requestObject.put("email", email)
                    requestObject.put("gender", selectedGender)
                    requestObject.put("remark", remark)
                    requestObject.put("admissionYear", admissionYear)
                    // The device's default time zone id is sent, so the server gets the local zone
                    // of the submitter.
                    requestObject.put("timezoneId", TimeZone.getDefault().id)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppHelpers.logRequest("addEnquiryApi ", requestObject)
                // The observer is both the subscriber and the disposable kept in disposables; it
                // passes the outcome to ApplicationSubmitCallback through apis.
                val observer = ForwardingCompletableObserver(apis, callback)
                // The request runs on the io scheduler, and results come back on the main thread
                // so the callback can update views.
                apis.itemApiService.addEnquiry(enquiryBusinessId, enquiryItemId,
                        requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                ObjectHelper.requireNonNull(observer, "disposable is null")
                disposables.add(observer)
            }
        } else if (view.getId() == R.id.yeartxtview) {
            // The year picker is given the current year and the year ten years later;
            // YearPickerListener receives the choice under the key "year".
            val calendar = Calendar.getInstance()
            val currentYear = calendar[Calendar.YEAR]
            val maxYear = calendar[Calendar.YEAR] + 10
            AppUtils.showNumberPickerDialog(activity, "Select Year", maxYear, currentYear,
                    Calendar.getInstance()[Calendar.YEAR], YearPickerListener(this, "year"))
        }
    }

}
