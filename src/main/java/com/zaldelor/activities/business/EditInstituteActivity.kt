/*
 * Lets a user edit an institute's business profile and send the changes to the server. onCreate
 * builds the API clients, starts loading the stored profile and the country list, and attaches the
 * form listeners. Profile data, picked images and feature rows come back through observer and
 * callback classes, which call into this activity. On save, onClick validates the form and copies
 * each field into the shared businessProfileRequest. It then either uploads a new picture first or
 * calls saveProfile directly. The fieldIds map ties each feature key to its added row, and
 * onDestroy disposes every request held in disposables.
 */
package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import app.api.RetrofitFactory
import app.api.BusinessApi
import app.api.ApiService
import app.business.callbacks.BusinessProfileObserver
import app.business.callbacks.ImageUrlObserver
import app.business.callbacks.ProfileImagePickCallback
import app.business.callbacks.RemoveFeatureClickListener
import app.callbacks2.DismissCallback
import app.callbacks2.LocationCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import app.util.ImageUtils
import app.location.tracking.LocationTracker
import app.permissions.PermissionUtils

import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.FileType
import com.zaldelor.enumeration.ImageType
import com.zaldelor.model.`object`.Country
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.request.business.UpdateBusinessProfileRequest
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale

import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Screen controller whose public fields are the state shared with the observer and callback
 * classes.
 */
class EditInstituteActivity : BaseActivity(), View.OnClickListener {
    var context: Activity = this
    var gson: Gson = Gson()
    var businessProfileRequest: UpdateBusinessProfileRequest = UpdateBusinessProfileRequest()
    /**
     * Maps each feature key, lowercased with the default locale, to the generated view id of its
     * row in container_fields. addFeatureRow writes to it and the save path walks it.
     */
    var fieldIds: MutableMap<String, Int> = HashMap()
    /**
     * Starts with userId, userToken and appId. The save path later adds the image fields to this
     * same map before the upload request.
     */
    val params: HashMap<String, Any> = HashMap<String, Any>()

    /**
     * Chooses the save path: when true, the picture at imageUri is encoded and uploaded before the
     * profile itself is sent.
     */
    var hasNewImage: Boolean = false
    /**
     * Built once in onCreate from params and used only for the profile fetch.
     */
    lateinit var requestBody: RequestBody
    lateinit var userId: String
    lateinit var userToken: String
    /**
     * Supplies the dialing prefix for phone numbers typed without a leading plus. It is set by the
     * location lookup when the detected country is found in countries.
     */
    var selectedCountry: Country? = null
    /**
     * Created only when the GPS button is tapped. The permission result handler force-unwraps it,
     * so it relies on that tap having happened first.
     */
    var locationManager: LocationTracker? = null
    var imageUri: Uri? = null
    var imageSliderDialog: ImageSliderDialog? = null
    var businessId: String? = null
    lateinit var businessApiService: BusinessApi
    var progressDialog: Dialog? = null
    lateinit var searchSchemaService: ApiService
    /**
     * Text copied into the profile info field when the wiki link is tapped; while it is null the
     * tap does nothing.
     */
    var wikiText: String? = null
    /**
     * Filled asynchronously by the countries request and null until that succeeds. Until then
     * onNamed skips the country match.
     */
    var countries: ArrayList<Country>? = null
    /**
     * Holds every request subscription so onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shows a progress dialog, starts the profile and country requests, then wires the form
     * listeners. The profile fetch reuses the request body built here from params.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_business)
        Dialog(context).requestWindowFeature(Window.FEATURE_NO_TITLE)
        val uiDataProvider: PreferenceStore = PreferenceStore(context)
        userId = uiDataProvider.userId
        userToken = uiDataProvider.userToken
        params["userId"] = userId
        params["userToken"] = PreferenceStore(context).userToken!!
        params["appId"] = GoCheckApplication.getInstance().appId!!
        requestBody = GenericApis.jsonBody(gson.toJson(params))
        businessApiService = RetrofitFactory.createRetrofit(context).create(
            BusinessApi::class.java
        )
        searchSchemaService = RetrofitFactory.createRetrofit(context).create(
            ApiService::class.java
        )

        // Dismissing the progress dialog triggers a back press, so cancelling the load leaves the
        // screen.
        if (progressDialog == null) {
            progressDialog = AppUtils.showProgressDialog(context, object : DismissCallback {
                override fun onDismiss() {
                    context.onBackPressed()
                }
            })
            progressDialog!!.show()
        } else {
            progressDialog!!.show()
        }
        // Every request force-unwraps this id, so a launch without the business_Id extra fails on
        // the first call.
        businessId = intent.getStringExtra("business_Id")
        setScreenInfo("Edit Business Detail", "BusinessId: $businessId")
        imageSliderDialog = ImageSliderDialog(context, null, null, null)
        imageSliderDialog!!.setAspectRatio(1, 1)
        // BusinessProfileObserver receives the loaded profile on the main thread.
        disposables.add(
            businessApiService.getProfileInfo(businessId!!, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BusinessProfileObserver(this))
        )
        disposables.add(
            searchSchemaService.getCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<List<Country>>() {
                    override fun onSuccess(countryStringList: List<Country>) {
                        // The cast assumes the returned list is an ArrayList.
                        countries = countryStringList as ArrayList<Country>?
                    }

                    override fun onError(e: Throwable) {
                        showError(this@EditInstituteActivity, e, "countriesList")
                    }
                })
        )

        (findViewById<View?>(R.id.status_edittext) as TextInputEditText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Shows the current length against a fixed limit; typing 12 characters shows 12/50.
            // The limit is only displayed, not enforced here.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val characterRemainingTextView: TextView =
                    findViewById<TextView>(R.id.character_remaining)
                characterRemainingTextView.text = StringBuilder().append(s.length.toString()).append("/")
                    .append(50).toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Ids 0 and 1 choose which branch of FocusChangeHandler runs, for the web link and the
        // display name field.
        val webEditText: TextInputEditText = findViewById<TextInputEditText>(R.id.web_edittext)
        webEditText.onFocusChangeListener = FocusChangeHandler(0, this)
        val displayNameEditText: TextInputEditText =
            findViewById<TextInputEditText>(R.id.display_name_edit_text)
        displayNameEditText.onFocusChangeListener = FocusChangeHandler(1, this)
        (findViewById<TextView?>(R.id.wiki_link) as TextView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                if (wikiText != null) {
                    val profileInfoEditText = findViewById<EditText?>(
                        R.id.profile_info_edittext
                    ) as EditText
                    profileInfoEditText.setText(wikiText)
                }
            }
        })
        (findViewById<View?>(R.id.add_more_button) as AppCompatImageView).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                val addMoreDetailsEditText =
                    findViewById<EditText?>(R.id.add_more_details) as EditText
                // An empty title only shows a toast. Otherwise a row with an empty value is added,
                // but a title that matches an existing key ignoring case changes nothing, because
                // addFeatureRow only overwrites with non-empty values.
                if (addMoreDetailsEditText.text.toString().length > 0) {
                    addFeatureRow(
                        this@EditInstituteActivity,
                        addMoreDetailsEditText.text.toString(),
                        ""
                    )
                    addMoreDetailsEditText.setText("")
                } else {
                    AppUtils.showToast(context, "Provide title for addition information")
                }
            }
        })
        var backButton: AppCompatImageView =
            findViewById<AppCompatImageView>(R.id.back_button)
        backButton.setOnClickListener(this)
        (findViewById<View?>(R.id.save_button) as TextView).setOnClickListener(this)
        (findViewById<View?>(R.id.profile_image) as CircleImageView).setOnClickListener(this)
        (findViewById<View?>(R.id.edit_button) as LinearLayout).setOnClickListener(this)
        // The same variable is reused for the GPS button, and both buttons route to onClick.
        backButton = findViewById<AppCompatImageView>(R.id.gps_location)
        backButton.setOnClickListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(context)
        AppUtils.hideKeyboardIfShown(context)
    }

    /**
     * Each tap first disables the tapped view temporarily, then dispatches by view id.
     */
    override fun onClick(v: View?) {
        AppUtils.disableTemporarily(v)
        when (v!!.getId()) {
            R.id.save_button -> {
                AppUtils.hideKeyboard(context)
                var isValidData = true
                var phoneEditText: TextInputEditText =
                    findViewById<TextInputEditText>(R.id.phone_edittext)
                var phoneNo = phoneEditText.text.toString()
                // A number without a leading plus gets a dialing prefix: the selected country's,
                // or the literal default when none is set. For example, 9876543210 with no country
                // becomes +919876543210 before validation.
                if (!phoneNo.startsWith("+")) {
                    phoneNo = StringBuilder()
                        .append(if (selectedCountry == null) "+91" else selectedCountry!!.countryPrefix)
                        .append(phoneNo)
                        .toString()
                }
                val nameEditText: TextInputEditText =
                    findViewById<TextInputEditText>(R.id.name_edittext)
                // Name and display name are always checked, whatever the other checks find, but
                // neither moves focus.
                if (nameEditText.text!!.length == 0) {
                    (findViewById<View?>(R.id.name_edittext) as TextInputEditText).setError("Cannot be empty")
                    isValidData = false
                }
                var displayNameEditText: TextInputEditText =
                    findViewById<TextInputEditText>(R.id.display_name_edit_text)
                if (displayNameEditText.text!!.length == 0) {
                    (findViewById<View?>(R.id.display_name_edit_text) as TextInputEditText).setError("Cannot be empty")
                    isValidData = false
                }
                phoneEditText = findViewById<TextInputEditText>(R.id.phone_edittext)
                // Phone, email and web link are checked in a chain: email only when the phone
                // passes, and the web link only when the email passes. At most one of these three
                // errors shows per tap, and focus moves to the failing field only if no earlier
                // check failed.
                if (phoneEditText.text!!.length > 0 && !Patterns.PHONE.matcher(phoneNo)
                        .matches()
                ) {
                    (findViewById<View?>(R.id.phone_edittext) as TextInputEditText).setError("Provide valid Phone Number")
                    if (isValidData) {
                        (findViewById<View?>(R.id.phone_edittext) as TextInputEditText).requestFocus()
                    }
                    isValidData = false
                } else {
                    val emailEditText: TextInputEditText =
                        findViewById<TextInputEditText>(R.id.email_edittext)
                    if (emailEditText.text!!.length > 0 && !Patterns.EMAIL_ADDRESS.matcher(
                            (findViewById<TextInputEditText?>(R.id.email_edittext) as TextInputEditText).getText()
                                .toString()
                        ).matches()
                    ) {
                        (findViewById<View?>(R.id.email_edittext) as TextInputEditText).setError("Provide valid Email Address")
                        if (isValidData) {
                            (findViewById<View?>(R.id.email_edittext) as TextInputEditText).requestFocus()
                        }
                        isValidData = false
                    } else {
                        displayNameEditText = findViewById<TextInputEditText>(R.id.web_edittext)
                        if (displayNameEditText.text!!.length > 0 && !Patterns.WEB_URL.matcher(
                                (findViewById<TextInputEditText?>(R.id.web_edittext) as TextInputEditText).getText()
                                    .toString()
                            )
                                .matches()
                        ) {
                            (findViewById<View?>(R.id.web_edittext) as TextInputEditText).setError("Provide valid Website Link")
                            if (isValidData) {
                                (findViewById<View?>(R.id.web_edittext) as TextInputEditText).requestFocus()
                            }
                            isValidData = false
                        }
                    }
                }
                // Feature rows are checked only when every earlier check passed.
                val features: MutableMap<String, String> = HashMap()
                if (isValidData) {
                    for (featureName in fieldIds.keys) {
                        // The keys of fieldIds are already lowercase, so this lookup finds the row
                        // that addFeatureRow recorded.
                        val rowID: Int = fieldIds.get(featureName.lowercase(Locale.getDefault()))!!
                        val keyValueLayout: LinearLayout? = findViewById<LinearLayout?>(rowID)
                        // Relies on the row layout: the first child holds the key text and the
                        // second holds the value field, each as child 0 of its own LinearLayout.
                        val keyLayout = keyValueLayout!!.getChildAt(0) as LinearLayout
                        val keyTextView = keyLayout.getChildAt(0) as TextView
                        val valueLayout = keyValueLayout.getChildAt(1) as LinearLayout
                        val valueTextView = valueLayout.getChildAt(0) as TextView
                        // An empty value marks the row as missing. The features map stores the key
                        // as displayed, not the lowercased map key.
                        if (valueTextView.getText().toString().length == 0) {
                            if (isValidData) {
                                valueTextView.requestFocus()
                            }
                            valueTextView.setError("" + keyTextView.text + " is required")
                            isValidData = false
                        } else {
                            features.put(keyTextView.text.toString(), valueTextView.text.toString())
                        }
                    }
                }
                // The save button stays disabled until saveProfile fails, and the progress dialog
                // stays up until the request finishes.
                if (isValidData) {
                    (findViewById<View?>(R.id.save_button) as TextView).setEnabled(false)
                    progressDialog!!.show()

                    if (businessProfileRequest.getProfilePic() != null) businessProfileRequest.setProfilePic(
                        businessProfileRequest.profilePic
                    )
                    else businessProfileRequest.setProfilePic("")
                    // The request always carries the education entity type and the current user's
                    // credentials.
                    businessProfileRequest.userId = userId
                    businessProfileRequest.entityType=EntityTypeEnum.EDUCATION
                    businessProfileRequest.setUserToken(userToken)
                    businessProfileRequest.setBusinessName(
                        (findViewById<View?>(R.id.name_edittext) as TextInputEditText).text.toString()
                    )
                    businessProfileRequest.setDisplayName(
                        (findViewById<View?>(R.id.display_name_edit_text) as TextInputEditText).text.toString()
                    )
                    businessProfileRequest.setStatusMessage(
                        (findViewById<View?>(R.id.status_edittext) as TextInputEditText).text.toString()
                    )
                    // The typed location text replaces any location string set earlier by the GPS
                    // callback, while the geoPoint from that callback is kept.
                    businessProfileRequest.setLocation(
                        (findViewById<View?>(R.id.location_text) as TextInputEditText).text.toString()
                    )
                    businessProfileRequest.setEntityInfo(
                        (findViewById<View?>(R.id.profile_info_edittext) as EditText).text.toString()
                    )
                    businessProfileRequest.setEmailId(
                        (findViewById<View?>(R.id.email_edittext) as TextInputEditText).text.toString()
                    )
                    businessProfileRequest.setPhoneNo(phoneNo)
                    businessProfileRequest.setWebLink(
                        (findViewById<View?>(R.id.web_edittext) as TextInputEditText).text.toString()
                    )
                    businessProfileRequest.setEntityFeatures(features)
                    businessProfileRequest.address =
                        (findViewById<View?>(R.id.address_edittext) as TextInputEditText).text.toString()

                    // With a new picture, the image is encoded as a base64 string and sent
                    // together with the shared params, and ImageUrlObserver handles the reply.
                    // Without one, the profile is saved at once.
                    if (hasNewImage) {
                        val base64Image = ImageUtils().encodeImage(
                            contentResolver,
                            imageUri!!.toString()
                        )
                        params["base64EncodedImageString"] = base64Image
                        params["imageType"] = ImageType.PROFILE.value
                        params["fileType"] = FileType.WEBP
                        disposables.add(
                            businessApiService.getImageURL(
                                businessId!!,
                                GenericApis.jsonBody(gson.toJson(params))
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(ImageUrlObserver(this))
                        )
                    } else {
                        saveProfile()
                    }
                }
            }

            // Both the profile picture and its edit button open the gallery picker, whose result
            // arrives through ProfileImagePickCallback.
            R.id.profile_image, R.id.edit_button -> imageSliderDialog?.showAdminGallery(
                ArrayList(), ProfileImagePickCallback(this)
            )

            R.id.gps_location -> locationManager = LocationTracker(
                context,
                object : LocationCallback {
                    override fun onLocation(geoPoint: GeoPoint, location: String?) {
                        // The point and location string are stored even when both coordinates are
                        // zero. The location field is updated only when latitude and longitude are
                        // both non-zero.
                        businessProfileRequest.geoPoint = geoPoint
                        businessProfileRequest.setLocation(location)
                        if (geoPoint.lat != 0.0 && geoPoint.lon != 0.0) {
                            (findViewById<View?>(R.id.location_text) as TextInputEditText).setText(
                                location
                            )
                        }
                    }

                    override fun onNamed(country: String?, countryCode: String?) {
                        // Builds a probe with only the country name and code filled. Whether
                        // indexOf finds a match depends on how Country defines equality.
                        val currentCountry = Country("", country, "", "", countryCode, "")
                        if (countries != null) {
                            val index = countries!!.indexOf(currentCountry)
                            if (index >= 0) {
                                selectedCountry = countries!!.get(index)
                            }
                        }
                    }

                    // Shows a connectivity toast whenever the tracker reports done.
                    override fun onDone() {
                        AppUtils.showToast(context, "Please check internet connectivity")
                    }
                })

            R.id.back_button -> onBackPressed()
        }
    }

    /** Sends the filled request; the screen closes once the server has it. */
    fun saveProfile() {
        // On success the activity returns RESULT_OK and closes. On failure it re-enables the save
        // button, hides the progress dialog and shows the error, so the user can try again.
        disposables.add(
            businessApiService.updateProfileInfo(businessId!!, businessProfileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        progressDialog!!.dismiss()
                        setResult(RESULT_OK)
                        finish()
                    }

                    override fun onError(e: Throwable) {
                        (findViewById<View?>(R.id.save_button) as TextView).isEnabled = true
                        progressDialog!!.dismiss()
                        showError(this@EditInstituteActivity, e, "updateProfileInfo")
                    }
                })
        )
    }

    /**
     * Request code 126 reopens the gallery picker once the permission is granted. The location
     * result either starts live updates or falls back to the saved location, and both paths
     * force-unwrap locationManager.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            126 -> if ((grantResults.size > 0) && grantResults[0]
                == PackageManager.PERMISSION_GRANTED
            ) {
                imageSliderDialog?.showAdminGallery(ArrayList(), ProfileImagePickCallback(this))
            } else {
                AppUtils.showToast(context, "Permission denied")
            }

            PermissionUtils.REQUEST_LOCATION -> if ((grantResults.size > 0) && grantResults[0]
                == PackageManager.PERMISSION_GRANTED
            ) {
                locationManager!!.requestLocationUpdates()
            } else {
                locationManager!!.loadSavedLocation()
            }
        }
    }

    /**
     * Every result goes to the image picker dialog first. Code 399 is also passed to the location
     * tracker when one exists.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageSliderDialog!!.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            399 -> locationManager?.onActivityResult(
                requestCode
            )

            else -> {}
        }
    }

    /**
     * Stops location updates and disposes all pending requests, so their observers get no further
     * callbacks after the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (locationManager != null) locationManager!!.stopLocationUpdates()
        disposables.dispose()
    }

    private class FocusChangeHandler(private val viewId: Int, private val activity: EditInstituteActivity) :
        View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            when (viewId) {
                0, -> {
                    val webEditText: TextInputEditText =
                        activity.findViewById<TextInputEditText>(R.id.web_edittext)
                    val webUrl: String =
                        (activity.findViewById<TextInputEditText?>(R.id.web_edittext) as TextInputEditText)
                            .getText().toString()
                    if (webUrl.length > 0 &&
                        !webUrl.startsWith("http")
                    ) webEditText.setText("http://" + webUrl.trim { it <= ' ' })
                    return
                }

                1, -> {
                    var displayNameEditText: TextInputEditText =
                        activity.findViewById<TextInputEditText>(R.id.display_name_edit_text)
                    val displayName: String = (activity.findViewById<View?>(R.id.display_name_edit_text) as TextInputEditText)
                        .text.toString().trim { it <= ' ' }
                    if (displayName.length == 0) {
                        displayNameEditText = activity.findViewById<TextInputEditText>(R.id.display_name_edit_text)
                        displayNameEditText.setText((activity.findViewById<View?>(R.id.name_edittext) as AppCompatEditText).text.toString())
                    }
                }
            }
        }
    }

    companion object {
        val TAG: String = EditInstituteActivity::class.java.getSimpleName()

        /**
         * Adds a removable key-value row to container_fields. When the key already exists,
         * ignoring case, it updates that row's value instead.
         */
        fun addFeatureRow(
            activity: EditInstituteActivity,
            key: String,
            value: String
        ) {
            // Keys are compared after lowercasing with the default locale, so Fees and fees share
            // one row.
            if (!activity.fieldIds.containsKey(key.lowercase(Locale.getDefault()))) {
                val editBusinessRowItem: View = View.inflate(
                    activity.context, R.layout.edit_business_row_item,
                    null
                )
                val keyValueLayout: View = editBusinessRowItem.findViewById<View>(R.id.key_value_layout)
                // Every inflated row starts with the same layout id, so a generated id lets
                // fieldIds find this row again later.
                keyValueLayout.id = View.generateViewId()
                var keyTextView: TextView =
                    editBusinessRowItem.findViewById<TextView>(R.id.key)
                keyTextView.text = key
                val valueTextView: EditText =
                    editBusinessRowItem.findViewById<EditText>(R.id.value_text)
                valueTextView.setText(value)
                keyTextView = editBusinessRowItem.findViewById<TextView>(R.id.remove_feature)
                // The remove control carries the row and its key as tags and gets a
                // RemoveFeatureClickListener bound to that row.
                keyTextView.setTag(R.id.key_value_layout, keyValueLayout)
                keyTextView.setTag(key)
                keyTextView.setOnClickListener(
                    RemoveFeatureClickListener(
                        activity,
                        keyValueLayout
                    )
                )
                activity.fieldIds[key.lowercase(Locale.getDefault())] = keyValueLayout.id
                (activity.findViewById<View?>(R.id.container_fields) as LinearLayout)
                    .addView(editBusinessRowItem)
                AppUtils.hideKeyboard(activity.context)
                // After adding, the keyboard is hidden and focus moves to the new value field.
                valueTextView.requestFocus()
            } else {
                val rowID: Int = activity.fieldIds.get(key.lowercase(Locale.getDefault()))!!
                val keyValueLayout = activity.findViewById<LinearLayout?>(rowID)
                // An empty value, or a row no longer in the view, leaves the existing row
                // unchanged.
                if (keyValueLayout != null && value.length > 0) {
                    val showHide = keyValueLayout.getChildAt(1) as LinearLayout
                    val editText = showHide.getChildAt(0) as EditText
                    editText.setText(value)
                }
            }
        }

        /**
         * Turns a failed request into an indefinite snackbar with yellow text, shown on the root
         * layout.
         */
        fun showError(
            activity: EditInstituteActivity,
            throwable: Throwable,
            tag: String
        ) {
            var errorMessage: String? = ""
            try {
                // Network failures get a fixed message. HTTP errors use the error field of the
                // JSON error body.
                if (throwable is IOException) {
                    errorMessage = "No internet connection!"
                } else if (throwable is HttpException) {
                    assert(throwable.response()?.errorBody() != null)
                    val errorBody = JSONObject(
                        throwable.response()?.errorBody()!!
                            .string()
                    )
                    errorMessage = errorBody.getString("error")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                errorMessage = ""
            } catch (e: JSONException) {
                e.printStackTrace()
                errorMessage = ""
            } catch (e: Exception) {
                e.printStackTrace()
                errorMessage = ""
            }
            // For example, an HTTP error whose body is not JSON ends here and shows "Unknown error
            // occurred!" followed by the exception message.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "Unknown error occurred!  " + throwable.message
            }

            val tagTest = "$tag ${throwable.printStackTrace()}"
            // Needs the root view to be a RelativeLayout. The snackbar stays until it is
            // dismissed.
            val snackbar = Snackbar.make(
                activity.findViewById<RelativeLayout?>(R.id.root) as RelativeLayout,
                "" + errorMessage, Snackbar.LENGTH_INDEFINITE
            )
            val snackbarView: View = snackbar.getView()
            var textView: TextView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(Color.YELLOW)
            snackbar.show()
        }
    }
}
