/*
 * Shows a business's or an item's phone number, email address and web link, either as editable
 * fields for the owner or as tappable text that opens the dialer, a mail app or a browser for
 * everyone else. onCreate reads the extras written by createIntent, lays out each of the three
 * rows from the map, and attaches watchers that set a per-field changed flag. Save looks at these
 * flags in the fixed order web, email, number and handles only the first one set. It validates
 * that value, sends one update request to either the business or the item endpoint, and clears
 * that flag. Requests subscribe on the io scheduler and deliver on the main thread, and their
 * disposables are collected so onDestroy can drop them.
 */
package com.zaldelor.utils.customviews

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import app.util.AppUtils
import app.util.ActionCompletionObserver as BusinessEmailIdObserver
import app.util.ActionCompletionObserver as BusinessPhoneNoObserver
import app.util.ActionCompletionObserver as BusinessWebLinkObserver
import app.util.GenericApis
import app.util.ActionCompletionObserver as ItemEmailIdObserver
import app.util.ActionCompletionObserver as ItemPhoneNoObserver
import app.util.ActionCompletionObserver as ItemWebLinkObserver
import app.location.tracking.CallValueCallback
import app.location.tracking.EmailValueCallback
import app.location.tracking.WebValueCallback

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.model.request.business.UpdateEmailIdRequest
import com.zaldelor.model.request.business.UpdatePhoneNoRequest
import com.zaldelor.model.request.business.UpdateWebLinkRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.regex.Pattern

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class CommunicationActivity : BaseActivity() {

    /**
     * Assigned at the start of onCreate, before any click can fire; it supplies appId, userId,
     * userToken and both API services used by save.
     */
    private lateinit var genericApis: GenericApis
    /**
     * Context handed to toasts, startActivity and the AppUtils helpers.
     */
    private var activity: Activity = this
    /**
     * Read from the "business_id" extra; save dereferences it with !!, so a save that sends a
     * request needs it non-null.
     */
    private var businessId: String? = null
    /**
     * Null or empty selects the business endpoints on save; any other value selects the item
     * endpoints with both ids.
     */
    private var itemId: String? = null
    /**
     * Decides each row: an absent key hides the row, and a null or empty value for a non-owner
     * hides it or, for web only, shows the not-provided text.
     */
    private var communicationValueMap: MutableMap<CommunicationTypeEnum, String>? = null
    /**
     * The three flags are set only by the owner's edit-field watchers and read and cleared one per
     * save click.
     */
    private var numberChanged = false
    private var emailChanged = false
    private var webChanged = false
    /**
     * Holds every in-flight update subscription so onDestroy can dispose them together.
     */
    private val compositeDisposable = CompositeDisposable()
    private val EMAIL_PATTERN = Pattern.compile(
        "^[\\w!#\$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}\$"
    )

    /**
     * Lays out the screen from the extras and wires all click and text listeners; no network call
     * happens until save is clicked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById call below.
        setContentView(R.layout.communication_dialog)
        genericApis = GenericApis(activity)
        businessId = intent.getStringExtra("business_id")
        itemId = intent.getStringExtra("item_id")
        val isOwner = intent.getBooleanExtra("isOwner", false)
        // createIntent always puts this extra; launching the screen without it makes this non-null
        // cast fail.
        communicationValueMap = intent.getSerializableExtra("communication_value_map") as MutableMap<CommunicationTypeEnum, String>
        // Only owners get a save button, so non-owners can only view, tap or cancel.
        if (isOwner) {
            findViewById<TextView>(R.id.save).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.save).visibility = View.GONE
        }
        communicationValueMap?.let {
            // Number row: a missing CALL key hides both views in the else branch further down.
            if (it.containsKey(CommunicationTypeEnum.CALL)) {
                val numberString = it[CommunicationTypeEnum.CALL]
                // Non-owners with no number see no row at all.
                if (!isOwner && numberString.isNullOrEmpty()) {
                    findViewById<AppCompatEditText>(R.id.number_edittext).visibility = View.GONE
                    findViewById<TextView>(R.id.number_text).visibility = View.GONE
                } else {
                    if (isOwner) {
                        findViewById<TextView>(R.id.number_text).visibility = View.GONE
                        findViewById<AppCompatEditText>(R.id.number_edittext).visibility = View.VISIBLE
                        // The owner branch needs a non-null CALL value because of the !!, though
                        // an empty one is fine. Spaces are stripped and the text is set before
                        // either watcher is attached, so this initial fill is not reformatted and
                        // does not set numberChanged.
                        findViewById<AppCompatEditText>(R.id.number_edittext).setText(numberString!!.replace(" ", ""))
                        // The formatter is attached first; its own reformatting edits also reach
                        // the flag watcher, which only ever sets the flag to true.
                        findViewById<AppCompatEditText>(R.id.number_edittext)
                            .addTextChangedListener(PhoneNumberFormattingTextWatcher())
                        findViewById<AppCompatEditText>(R.id.number_edittext).addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(p0: Editable?) {

                            }

                            override fun beforeTextChanged(
                                p0: CharSequence?,
                                p1: Int,
                                p2: Int,
                                p3: Int
                            ) {

                            }

                            // Any edit marks the number as changed, even one that restores the
                            // original text, so save will resend it.
                            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                                numberChanged = true
                            }

                        })
                    } else {
                        findViewById<AppCompatEditText>(R.id.number_edittext).visibility = View.GONE
                        // This branch is reached only by a non-owner with a non-empty number, so
                        // the tag read on click below is a real string.
                        findViewById<TextView>(R.id.number_text).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.number_text).text = numberString
                        // The raw value is stored on the view so the click handler can read it
                        // back from the clicked view.
                        findViewById<TextView>(R.id.number_text).tag = numberString
                        findViewById<TextView>(R.id.number_text).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                val tag = v!!.tag as String
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves placing the call to the user.
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:$tag")
                                activity.startActivity(intent)
                            }
                        })
                    }
                }
            } else {
                findViewById<AppCompatEditText>(R.id.number_edittext).visibility = View.GONE
                findViewById<TextView>(R.id.number_text).visibility = View.GONE
            }
            if (it.containsKey(CommunicationTypeEnum.EMAIL)) {
                val email = it[CommunicationTypeEnum.EMAIL]
                // Same rule as the number row: a non-owner with no email sees no row.
                if (!isOwner && email.isNullOrEmpty()) {
                    findViewById<AppCompatEditText>(R.id.email_edittext).visibility = View.GONE
                    findViewById<TextView>(R.id.email_text).visibility = View.GONE
                } else {
                    if (isOwner) {
                        findViewById<AppCompatEditText>(R.id.email_edittext).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.email_text).visibility = View.GONE
                        // Text is set before the watcher is added, so the initial fill does not
                        // set emailChanged.
                        findViewById<AppCompatEditText>(R.id.email_edittext).setText(email)
                        findViewById<AppCompatEditText>(R.id.email_edittext).addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(p0: Editable?) {

                            }

                            override fun beforeTextChanged(
                                p0: CharSequence?,
                                p1: Int,
                                p2: Int,
                                p3: Int
                            ) {

                            }

                            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                                emailChanged = true
                            }

                        })
                    } else {
                        findViewById<AppCompatEditText>(R.id.email_edittext).visibility = View.GONE
                        findViewById<TextView>(R.id.email_text).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.email_text).text = email
                        findViewById<TextView>(R.id.email_text).tag = email
                        findViewById<TextView>(R.id.email_text).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                val tag = v!!.tag as String
                                // SENDTO with a bare "mailto:" URI limits the chooser to email
                                // apps. The address travels in EXTRA_EMAIL as a one-element array.
                                val intent = Intent(Intent.ACTION_SENDTO)
                                intent.data = Uri.parse("mailto:")
                                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(tag))
                                try {
                                    activity.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    AppUtils.showToast(activity, "Mail app not found")
                                }
                            }
                        })
                    }
                }
            } else {
                findViewById<AppCompatEditText>(R.id.email_edittext).visibility = View.GONE
                findViewById<TextView>(R.id.email_text).visibility = View.GONE
            }
            if (it.containsKey(CommunicationTypeEnum.WEB)) {
                val web = it[CommunicationTypeEnum.WEB]
                // Unlike the other two rows, a non-owner with no web link still sees the row,
                // showing the not-provided string; no tag or click listener is set, so tapping it
                // does nothing.
                if (!isOwner && web.isNullOrEmpty()) {
                    findViewById<AppCompatEditText>(R.id.web_edittext).visibility = View.GONE
                    findViewById<TextView>(R.id.web_text).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.web_text).setText(R.string.not_provided)
                } else {
                    if (isOwner) {
                        findViewById<AppCompatEditText>(R.id.web_edittext).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.web_text).visibility = View.GONE
                        // Set before the watcher is attached, so only user edits set webChanged.
                        findViewById<AppCompatEditText>(R.id.web_edittext).setText(web)
                        findViewById<AppCompatEditText>(R.id.web_edittext).addTextChangedListener(object :
                            TextWatcher {
                            override fun afterTextChanged(p0: Editable?) {

                            }

                            override fun beforeTextChanged(
                                p0: CharSequence?,
                                p1: Int,
                                p2: Int,
                                p3: Int
                            ) {

                            }

                            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                                webChanged = true
                            }

                        })
                    } else {
                        findViewById<AppCompatEditText>(R.id.web_edittext).visibility = View.GONE
                        findViewById<TextView>(R.id.web_text).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.web_text).text = web
                        findViewById<TextView>(R.id.web_text).tag = web
                        findViewById<TextView>(R.id.web_text).setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                var tag = v!!.tag as String
                                try {
                                    if (!tag.startsWith("http") && !tag.startsWith("https://")) {
                                        tag = "http://$tag"
                                    }
                                    val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(tag))
                                    activity.startActivity(openURL)
                                } catch (e: ActivityNotFoundException) {
                                    AppUtils.showToast(activity, "Browser not found")
                                }
                            }
                        })
                    }
                }
            } else {
                findViewById<AppCompatEditText>(R.id.web_edittext).visibility = View.GONE
                findViewById<TextView>(R.id.web_text).visibility = View.GONE
            }
        }
        // Goes through the overridden onBackPressed, so cancelling gets the same soft-input and
        // animation handling as every other exit.
        findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // Each click sends at most one field, checking web first, then email, then number. If
        // several fields were edited, each needs its own click, and one more click after the last
        // closes the screen.
        findViewById<TextView>(R.id.save).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (webChanged) {
                    // Reads the current text at click time, including anything typed after the
                    // flag was first set.
                    val web = findViewById<AppCompatEditText>(R.id.web_edittext)!!.text!!.toString()
                    // Validated with the platform WEB_URL pattern; on failure a toast is shown and
                    // nothing is sent.
                    if (Patterns.WEB_URL.matcher(web).matches()) {
                        // The callback carries the new value; it is passed to the observer
                        // together with genericApis.
                        val callback = WebValueCallback(this@CommunicationActivity, web)
                        // Without an item id the business itself is updated, otherwise the item
                        if (itemId.isNullOrEmpty()) {
                            // Business endpoint: takes a typed request object carrying the same
                            // four fields that the item branch writes as raw JSON.
                            val request = UpdateWebLinkRequest()
                            request.appId = genericApis.appId
                            request.userId = genericApis.userId
                            request.userToken = genericApis.userToken
                            request.webLink = web
                            // The Single is subscribed on the io scheduler and delivered on the
                            // main thread, so the observer's callback may touch views.
                            val disposable = genericApis.businessApiService.updateWebLink(businessId!!, request)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(BusinessWebLinkObserver(genericApis, callback))
                            compositeDisposable.add(disposable)
                        } else {
                            // Item endpoint: takes a hand-built JSON body with the keys userId,
                            // userToken, webLink and appId.
                            val requestObject = JSONObject()
                            try {
                                requestObject.put("userId", genericApis.userId)
                                requestObject.put("userToken", genericApis.userToken)
                                requestObject.put("webLink", web)
                                requestObject.put("appId", genericApis.appId)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            // Serialized and tagged as UTF-8 JSON so the item service receives it
                            // as a raw request body.
                            val body = requestObject.toString()
                                .toRequestBody("application/json; charset=utf-8".toMediaType())
                            val disposable = genericApis.itemApiService.updateWebLink(businessId!!, itemId!!, body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(ItemWebLinkObserver(genericApis, callback))
                            compositeDisposable.add(disposable)
                        }
                    } else {
                        AppUtils.showToast(activity, "Enter Valid Web Link")
                    }
                    // Cleared whether the request was sent or validation failed, so a rejected
                    // value is not retried until the field is edited again.
                    webChanged = false
                } else if (emailChanged) {
                    val email = findViewById<AppCompatEditText>(R.id.email_edittext)!!.text!!.toString()
                    // Uses the EMAIL_PATTERN field rather than the platform pattern; see that
                    // field for what passes.
                    if (EMAIL_PATTERN.matcher(email).matches()) {
                        val callback = EmailValueCallback(this@CommunicationActivity, email)
                        if (itemId.isNullOrEmpty()) {
                            val request = UpdateEmailIdRequest()
                            request.appId = genericApis.appId
                            request.userId = genericApis.userId
                            request.userToken = genericApis.userToken
                            // The business request takes the address as emailId; the item JSON
                            // below uses the same key.
                            request.emailId = email
                            val disposable = genericApis.businessApiService.updateEmailId(businessId!!, request)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(BusinessEmailIdObserver(genericApis, callback))
                            compositeDisposable.add(disposable)
                        } else {
                            val requestObject = JSONObject()
                            try {
                                requestObject.put("userId", genericApis.userId)
                                requestObject.put("userToken", genericApis.userToken)
                                requestObject.put("emailId", email)
                                requestObject.put("appId", genericApis.appId)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            val body = requestObject.toString()
                                .toRequestBody("application/json; charset=utf-8".toMediaType())
                            val disposable = genericApis.itemApiService.updateEmailId(businessId!!, itemId!!, body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(ItemEmailIdObserver(genericApis, callback))
                            compositeDisposable.add(disposable)
                        }
                    } else {
                        AppUtils.showToast(activity, "Enter Valid Email Address")
                    }
                    // Cleared even when the address was rejected, so the next save click moves on
                    // to the number or closes the screen.
                    emailChanged = false
                } else if (numberChanged) {
                    var number = findViewById<AppCompatEditText>(R.id.number_edittext).text!!.toString()
                    // Drops spaces, hyphens and parentheses, such as those added by the formatting watcher. For
                    // example, "555-123 4567" becomes "5551234567", and this stripped form is both
                    // validated and sent.
                    number = number.replace("[ ()-]+".toRegex(), "")
                    // The stripped number must look like a global number, such as "+15551234567",
                    // whereas something like "555abc" is rejected.
                    if (PhoneNumberUtils.isGlobalPhoneNumber(number.replace("[ -]+".toRegex(), ""))) {
                        // The callback and both requests get the stripped form, not the formatted
                        // text that was on screen.
                        val callback = CallValueCallback(this@CommunicationActivity, number)
                        if (itemId.isNullOrEmpty()) {
                            val request = UpdatePhoneNoRequest()
                            request.appId = genericApis.appId
                            request.userId = genericApis.userId
                            request.userToken = genericApis.userToken
                            // The business request takes the stripped number as phoneNo; the item
                            // JSON below uses the same key.
                            request.phoneNo = number
                            val disposable = genericApis.businessApiService.updatePhoneNo(businessId!!, request)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(BusinessPhoneNoObserver(genericApis, callback))
                            compositeDisposable.add(disposable)
                        } else {
                            val requestObject = JSONObject()
                            try {
                                requestObject.put("userId", genericApis.userId)
                                requestObject.put("userToken", genericApis.userToken)
                                requestObject.put("phoneNo", number)
                                requestObject.put("appId", genericApis.appId)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            val body = requestObject.toString()
                                .toRequestBody("application/json; charset=utf-8".toMediaType())
                            val disposable = genericApis.itemApiService.updatePhoneNo(businessId!!, itemId!!, body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(ItemPhoneNoObserver(genericApis, callback))
                            compositeDisposable.add(disposable)
                        }
                    } else {
                        AppUtils.showToast(activity, "Enter Valid Global Phone Number")
                    }
                    // Cleared even when the number was rejected, so after this only unedited
                    // fields remain and the next click closes the screen.
                    numberChanged = false
                } else {
                    // With nothing pending, save behaves like cancel.
                    onBackPressed()
                }
            }
        })
    }

    /**
     * Disposing before super drops in-flight requests so their callbacks do not run against a
     * destroyed screen; clear() disposes them but leaves the container reusable.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * AppUtils.setAdjustPan runs before the default back handling, and AppUtils.animateRightToLeft
     * runs after it. Cancel and the no-change save also end up here.
     */
    override fun onBackPressed() {
        AppUtils.setAdjustPan(activity)
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    companion object {
        /**
         * Builds the launch intent with the exact keys onCreate reads, so callers should start the
         * screen through this method.
         */
        fun createIntent(
            activity: Activity,
            businessId: String?,
            itemId: String?,
            isOwner: Boolean,
            communicationValueMap: MutableMap<CommunicationTypeEnum, String>
        ): Intent {
            val intent = Intent(activity, CommunicationActivity::class.java)
            intent.putExtra("business_id", businessId)

            // An empty item id is left out, so onCreate reads null and save uses the business
            // endpoints.
            if (!itemId.isNullOrEmpty()) intent.putExtra("item_id", itemId)
            intent.putExtra("isOwner", isOwner)
            // The cast needs the concrete map to be Serializable, as the map from mutableMapOf is;
            // another map type would fail here with a ClassCastException.
            intent.putExtra("communication_value_map", communicationValueMap as Serializable)
            return intent
        }
    }
}
