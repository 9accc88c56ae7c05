/*
 * Collects a new business or institute's details in a form, validates them, and sends them as a
 * FindMyBusinessRequest through the user API. onCreate picks the mode from the "is_business_page"
 * extra, wires the click and focus listeners, and loads the country list in the background into
 * countryResponse. The country-code screen and the location results later search that list. The
 * location picker result fills the address lines, locality, zip code, geo point and country, and
 * the chosen country's prefix is put before the phone number when the form is sent. Each Rx
 * subscription made here is added to one CompositeDisposable, which onDestroy disposes.
 */
package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.api.RetrofitFactory
import app.api.BusinessApi
import app.api.ApiService
import app.api.UserApi
import app.business.callbacks.FindMyBusinessObserver
import app.callbacks2.LocationCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import app.location.tracking.LocationTracker

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.login.CountriesActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.BusinessTypeEnum
import com.zaldelor.model.`object`.Country
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.business.FindMyBusinessRequest
import com.zaldelor.model.response.CountryResponse
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.draveren.leku.LocationPickerActivity

import app.permissions.PermissionUtils

import io.realm.Realm

import java.io.IOException
import java.io.Serializable
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the back, next, autofill and country-code clicks itself; the website and display-name
 * fields use the inner FocusChangeHandler instead.
 */
class AddBusinessActivity : BaseActivity(), View.OnClickListener {

    /**
     * Its prefix goes before the phone number and its code is sent with the request. It starts as
     * the India entry set in onCreate and changes through the countries screen or a location
     * result. Sending dereferences it with !!, so it must be set before next is pressed.
     */
    private var selectedCountry: Country? = null
    /**
     * Created at most once, in openLocationPicker, and only when location permission is missing.
     * It receives request code 399 results and is stopped in onDestroy.
     */
    private var locationPicker: LocationTracker? = null
    lateinit var userApiService: UserApi
    /**
     * Its countries list stays null until the countries call succeeds. Until then the country-code
     * button does nothing and location results cannot select a country.
     */
    private var countryResponse: CountryResponse = CountryResponse()
    private lateinit var searchSchemaService: ApiService
    /**
     * Filled in two places: geoPoint comes from the location picker or tracker, and the other
     * fields come from the form when next passes validation.
     */
    var findBusinessRequest: FindMyBusinessRequest = FindMyBusinessRequest()
    private var isBusinessPage: Boolean = false
    /**
     * EDUCATION or OTHER, set once in onCreate; it is sent with the request and decides whether
     * error texts say "Institute" or "Business".
     */
    private var businessType: BusinessTypeEnum? = null
    /**
     * Alias of the activity, used inside listeners and anonymous objects where this would mean the
     * inner object.
     */
    val activity = this
    private val gson = Gson()
    private val params = HashMap<String, Any>()
    /**
     * Holds the countries, findMyBusiness and profile subscriptions so that onDestroy can cancel
     * them together.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    lateinit var userId: String
    private lateinit var userToken: String
    private val appId: String

    /**
     * Runs during construction, before onCreate; the !! throws if the application has no app id at
     * that point.
     */
    init {
        appId = GoCheckApplication.getInstance().appId!!
    }

    companion object {
        val TAG = AddBusinessActivity::class.java.simpleName

        /**
         * Shows an error as an indefinite snackbar with yellow text on R.id.root. An IOException
         * gives a connectivity message, and an HttpException gives the "error" field of its JSON
         * error body. Any other throwable, or any failure while reading the body, gives an empty
         * message, and that is replaced by a generic text.
         */
        fun showError(activity: AddBusinessActivity, error: Throwable, tag: String) {
            val msg = try {
                if (error is IOException) {
                    "No internet connection!"
                } else if (error is HttpException) {
                    // The next line dereferences the same body with !!, so a missing body ends in
                    // an exception caught below and an empty message.
                    assert(error.response()?.errorBody() != null)
                    val jsonString = error.response()?.errorBody()!!.string()
                    // A body of {"error":"Name taken"} gives "Name taken"; a body without that key
                    // throws JSONException and falls through to an empty message.
                    JSONObject(jsonString).getString("error")
                } else ""
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            } catch (e: JSONException) {
                e.printStackTrace()
                ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Example: an HttpException whose body has no "error" key ends here as "Unknown error
            // occurred!  " followed by error.message.
            val errorText = if (TextUtils.isEmpty(msg)) "Unknown error occurred!  " + error.message else msg
            val logMessage = "$tag ${error.printStackTrace()}"
            // Needs a RelativeLayout with id root in the current layout; LENGTH_INDEFINITE keeps
            // the bar until it is dismissed or replaced.
            val snackbar = Snackbar.make(activity.findViewById<RelativeLayout>(R.id.root),
                "" + errorText, Snackbar.LENGTH_INDEFINITE)
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.YELLOW)
            snackbar.show()

        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Add Business", null)
        setContentView(R.layout.activity_add_business)

        val prefs = PreferenceStore(activity)
        userId = prefs.userId
        userToken = prefs.userToken
        prefs.deviceId
        params.put("userId", userId)
        params.put("userToken", PreferenceStore(activity).userToken!!)
        params.put("appId", appId)
        val jsonBody = GenericApis.jsonBody(gson.toJson(params))
        userApiService = RetrofitFactory.createRetrofit(activity).create(UserApi::class.java)
        this.searchSchemaService = RetrofitFactory.createRetrofit(activity).create(ApiService::class.java)
        val businessApiService = RetrofitFactory.createRetrofit(activity).create(BusinessApi::class.java)

        // Default country until the user picks one or a location result selects one. The same
        // values are used as the fallback when a located country is not in the list.
        selectedCountry = Country("", "IN", "10", "7", "India", "+91")
        findBusinessRequest.userToken = userToken
        // A POOR connection quality lowers the page size from 20 to 11.
        findBusinessRequest.pageLimit = if (GoCheckApplication.getInstance().getConnectionQuality() == ConnectionQuality.POOR) 11
        else 20
        findBusinessRequest.searchText = ""

        // The extra chooses between a business page (type OTHER, summary section shown) and an
        // institute (type EDUCATION, summary hidden).
        isBusinessPage = intent.getBooleanExtra("is_business_page", false)
        if (isBusinessPage) {
            businessType = BusinessTypeEnum.OTHER
            findViewById<TextView>(R.id.heading_business).setText(R.string.add_business_page)
            (findViewById<TextInputLayout>(R.id.institute_name_input)).hint = "Business Name"
            (findViewById<TextInputLayout>(R.id.email_input)).hint = "Business Email"
            (findViewById<LinearLayout>(R.id.business_summary_layout)).visibility = View.VISIBLE
        } else {
            businessType = BusinessTypeEnum.EDUCATION
            (findViewById<TextView>(R.id.heading_business)).setText(R.string.add_institute)
            (findViewById<TextInputLayout>(R.id.institute_name_input)).hint = "Institute Name"
            (findViewById<TextInputLayout>(R.id.email_input)).hint = "Email"
            (findViewById<LinearLayout>(R.id.business_summary_layout)).visibility = View.GONE
        }
        findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        (findViewById<View>(R.id.next_button) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.autofill) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.country_code) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.website) as TextInputEditText).onFocusChangeListener = FocusChangeHandler(0, this)
        (findViewById<View>(R.id.display_name) as TextInputEditText).onFocusChangeListener = FocusChangeHandler(1, this)

        // Fetched on the io scheduler and delivered on the main thread, so onSuccess writes
        // countryResponse on the same thread as the click handlers.
        val countriesSingle = searchSchemaService.getCountries()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val disposable = object : io.reactivex.observers.DisposableSingleObserver<Any>() {
            override fun onSuccess(listRx: Any) {
                // Unchecked cast of an untyped result; the elements are not checked here, so a
                // wrong element type only fails when an element is used.
                listRx as List<Country>
                countryResponse.countries = listRx
                listRx.toString()
            }

            override fun onError(e: Throwable) {
                showError(activity, e, "countriesList")
            }

        }
        countriesSingle.subscribe(disposable)

        // null-check the subscription and track it in the activity's disposable set
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "disposable is null")
        // Tracking it lets onDestroy cancel a request that is still running, so the observer stops
        // acting on a destroyed activity.
        disposables.add(disposable)
        recordLoadTime()
    }

    /**
     * Each click first goes through AppUtils.disableTemporarily, then is dispatched on the view
     * id.
     */
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        v.let {
            when (v.id) {
                R.id.back_button -> onBackPressed()
                R.id.autofill -> openLocationPicker()
                R.id.country_code -> {
                    // Does nothing while the countries call has not filled the list.
                    if (countryResponse.countries != null) {
                        val arrayList = countryResponse.countries
                        val countriesIntent = Intent(activity, CountriesActivity::class.java)
                        // The cast throws if the list's runtime class is not Serializable.
                        countriesIntent.putExtra("countryList", arrayList as Serializable)
                        countriesIntent.putExtra("countrySelected", selectedCountry!!)
                        // Request code 1; the chosen country returns through onActivityResult
                        // under the countrySelected extra.
                        startActivityForResult(countriesIntent, 1)
                        AppUtils.animateLeftToRight(activity)
                    }
                }
                R.id.next_button -> {
                    val businessTypeName = if(businessType == BusinessTypeEnum.EDUCATION) "Institute" else "Business"
                    val inputValid = findViewById<TextInputEditText>(R.id.institute_name).text.toString()
                    val isValid = if (inputValid == "") {
                        findViewById<TextInputEditText>(R.id.institute_name).error = "Provide valid $businessTypeName Name"
                        false
                    } else
                    if ( (findViewById<TextInputEditText>(R.id.address_line1).text.toString()) == "" ) {
                        findViewById<TextInputEditText>(R.id.address_line1).error = "Provide valid $businessTypeName Address"
                        false
                    } else
                    if ((findViewById<TextInputEditText>(R.id.locality_et).text.toString()) == "") {
                        findViewById<TextInputEditText>(R.id.locality_et).error = "Provide valid City, State"
                        false
                    } else
                    if (findViewById<TextInputEditText>(R.id.phone).text!!.length == 0 && findViewById<TextInputEditText>(R.id.email).text!!.length == 0) {
                        AppUtils.showToast(activity, "Either Phone Number or Email Id is must")
                        false
                    } else
                    if (findViewById<TextInputEditText>(R.id.phone).text!!.length > 0 && !(Patterns.PHONE.matcher(
                                    findViewById<TextInputEditText>(R.id.phone).text.toString()).matches())) {
                        AppUtils.showToast(activity, "Provide valid Phone Number")
                        findViewById<TextInputEditText>(R.id.phone).error = "Provide valid Phone Number"
                        false
                    } else
                    if (findViewById<TextInputEditText>(R.id.email).text!!.length > 0 && !(Patterns.EMAIL_ADDRESS.matcher(
                                    findViewById<TextInputEditText>(R.id.email).text.toString()).matches())) {
                        AppUtils.showToast(activity, "Provide valid Email Address")
                        findViewById<TextInputEditText>(R.id.email).error = "Provide valid Email Address"
                        false
                    } else
                    if (findViewById<TextInputEditText>(R.id.website).text!!.length > 0 && !(Patterns.WEB_URL.matcher(
                                    findViewById<TextInputEditText>(R.id.website).text.toString()).matches())) {
                        AppUtils.showToast(activity, "Provide valid Website Link")
                        findViewById<TextInputEditText>(R.id.website).error = "Provide valid Website Link"
                        false
                    } else true

                    if (isValid) {
                        // Disabled to block a second send; the shown code enables it again only
                        // when request code 2 comes back cancelled.
                        findViewById<TextView>(R.id.next_button).isEnabled = false

                        findBusinessRequest.businessName = findViewById<TextInputEditText>(R.id.institute_name).text.toString()
                        findBusinessRequest.businessType = businessType
                        findBusinessRequest.businessDisplayName = findViewById<TextInputEditText>(R.id.display_name).text.toString()
                        findBusinessRequest.addressLine1 = findViewById<TextInputEditText>(R.id.address_line1).text.toString()
                        findBusinessRequest.addressLine2 = findViewById<TextInputEditText>(R.id.address_line2).text.toString()
                        findBusinessRequest.locality = findViewById<TextInputEditText>(R.id.locality_et).text.toString()

                        // zipCode is only assigned when the field holds a whole number.
                        if (findViewById<TextInputEditText>(R.id.zipcode).text!!.length > 0) {
                            // A value like "56a001" gives null, so zipCode keeps whatever value
                            // the request already had.
                            findViewById<TextInputEditText>(R.id.zipcode).text.toString().toIntOrNull()?.let { findBusinessRequest.zipCode = it }
                        }

                        // With the default country and phone "9876543210" this sends
                        // "+919876543210"; an empty phone sends the bare prefix.
                        findBusinessRequest.phoneNo = selectedCountry!!.countryPrefix + findViewById<TextInputEditText>(R.id.phone).text.toString()
                        findBusinessRequest.emailId = findViewById<TextInputEditText>(R.id.email).text.toString()
                        findBusinessRequest.webLink = findViewById<TextInputEditText>(R.id.website).text.toString()
                        findBusinessRequest.countryCode = selectedCountry!!.countryCode

                        val findBusinessSingle = userApiService.findMyBusiness(userId, findBusinessRequest)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        // FindMyBusinessObserver receives the response and gets the activity to
                        // act on it.
                        val disposable = FindMyBusinessObserver(activity)
                        findBusinessSingle.subscribe(disposable)
                        io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "disposable is null")
                        disposables.add(disposable)
                    }
                }
            }
        }
    }

    /**
     * Loads the profile for a business id. On success it marks this screen RESULT_OK, opens
     * BusinessDetailActivity on its INFO menu and finishes. On failure it shows the snackbar and
     * the screen stays open.
     */
    fun fetchBusinessProfile(businessId: String) {
        val disposable = GenericApis(activity).getBusinessProfileInfo(businessId, object: ResultCallback {
            override fun onSuccess(businessProfileInfo: Any) {
                businessProfileInfo as BusinessProfileInfo
                setResult(RESULT_OK)
                startActivity(BusinessDetailActivity.createIntent(activity, businessProfileInfo, BusinessMenuType.INFO))
                AppUtils.animateLeftToRight(activity)
                finish()
            }

            override fun onError(t: Throwable) {
                showError(activity, t,"getBusinessProfileInfo")
            }
        })
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "disposable is null")
        disposables.add(disposable)
    }

    /**
     * Dispatches on request code: 399 goes to the location tracker, 1 carries the chosen country,
     * 2 carries a business result and 999 the location picker. super is called only when the 999
     * branch does not run, and that includes codes 1, 2 and 399.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 399) locationPicker?.onActivityResult(requestCode)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // RESULT_OK from the countries screen must come with data, or the !! throws.
            if (data!!.hasExtra("countrySelected")) {
                selectedCountry = data.getSerializableExtra("countrySelected") as Country
                selectedCountry!!.countryCode
                findViewById<TextView>(R.id.country_code).text = selectedCountry!!.countryPrefix
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {

            if (data != null) {
                // A bare business id needs a profile fetch first, while a full BusinessProfileInfo
                // opens the detail screen at once.
                if (data.hasExtra("businessId")) {
                    val businessId = data.getStringExtra("businessId")!!
                    fetchBusinessProfile(businessId)
                } else if (data.hasExtra("businessProfileInfo")) {
                    val b = data.getSerializableExtra("businessProfileInfo") as BusinessProfileInfo

                    setResult(RESULT_OK)
                    startActivity(BusinessDetailActivity.createIntent(activity, b, BusinessMenuType.INFO))
                    AppUtils.animateLeftToRight(activity)
                    finish()
                }
            }
        }
        if (requestCode == 2 && resultCode == RESULT_CANCELED) {
            findViewById<TextView>(R.id.next_button).isEnabled = true
        }


        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            val address = data.getParcelableExtra<Address>("address")
            // Explicit latitude and longitude extras win; the Address coordinates are only the
            // fallback, and 0.0 is used when neither exists.
            val latitude = data.getDoubleExtra("latitude", address?.latitude ?: 0.0)
            val longitude = data.getDoubleExtra("longitude", address?.longitude ?: 0.0)
            // A featureName of the form "Name - rest" is split at the first " - ". Example: "City
            // School - 12 Main St, Pune" fills both name fields with "City School" and uses "12
            // Main St, Pune" as the address. Otherwise the location_address extra is used, or ""
            // if it is absent.
            val addressStr = if (address?.featureName?.indexOf(" - ") ?: -1 != -1) {
                val instituteName = address!!.featureName.substring(0, address.featureName.indexOf(" - "))
                findViewById<TextInputEditText>(R.id.institute_name).setText(instituteName)
                findViewById<TextInputEditText>(R.id.display_name).setText(instituteName)
                address.featureName.substring(address.featureName.indexOf(" - ") + 3, address.featureName.length)
            } else {
                if (data.hasExtra("location_address")) data.getStringExtra("location_address") ?: "" else ""
            }

            // Splits on commas and drops trailing empty pieces; each piece is later trimmed of
            // spaces and control characters.
            val addr = addressStr.split(",".toRegex()).dropLastWhile{ it.isEmpty() }.toTypedArray()
            var addr1 = StringBuilder()
            var addr2 = ""
            // the first line takes tokens until it reaches 75 characters, the rest go to the second line
            for (addrToken in addr) {
                // The length is checked before appending, so line one can pass 75 characters.
                // Example: an 80-character first token stays whole on line one and the next token,
                // "Pune", goes to line two. After that every later token follows, because line one
                // no longer grows.
                if (addr1.length < 75) {
                    if (!addr1.isEmpty()) addr1.append(", ")
                    addr1.append(addrToken.trim { it <= ' ' })
                } else {
                    if (addr2.length > 0)
                        addr2 += ", "
                    addr2 += addrToken.trim { it <= ' ' }
                }
            }

            findViewById<TextInputEditText>(R.id.address_line1).setText(addr1.toString())
            findViewById<TextInputEditText>(R.id.address_line2).setText(addr2)
            val geoPoint = GeoPoint(latitude, longitude)
            // Stored even when both coordinates are 0.0.
            findBusinessRequest.geoPoint = geoPoint

            // Reverse geocoding is skipped when either coordinate is exactly 0.0, which is also
            // the value used when no coordinates came back.
            if (latitude != 0.0 && longitude!= 0.0) {
                val geocoder = Geocoder(activity, Locale.getDefault())
                try {
                    // Asks for at most one match; an empty list makes fromLocation[0] throw
                    // IndexOutOfBoundsException, which is caught below.
                    val fromLocation = geocoder.getFromLocation(latitude, longitude, 1)

                    // Gives "Pune, India" with both parts, "Pune, " without a country and "India"
                    // without a locality.
                    val localityStr = StringBuilder()
                    val locality = fromLocation[0].locality
                    if (locality != null && locality != "") {
                        localityStr.append(locality).append(", ")
                    }

                    val country = fromLocation[0].countryName
                    if (country != null && country != "") {
                        localityStr.append(country)
                    }
                    findViewById<TextInputEditText>(R.id.locality_et).setText(localityStr.toString())

                    // select the country
                    val locatedCountry = Country("", fromLocation[0].countryCode, "", "", country, "")
                    if (countryResponse.countries != null) {
                        var selectedIndex = countryResponse.countries.indexOf(locatedCountry)
                        if (selectedIndex != -1) {
                            selectedCountry = countryResponse.countries.get(selectedIndex)
                            findViewById<TextView>(R.id.country_code).text = selectedCountry!!.countryPrefix
                        } else {
                            // An unmatched country resets the selection to the default and drops
                            // the user's earlier choice.
                            selectedCountry = Country("", "IN", "10", "7", "India", "+91")
                            findViewById<TextView>(R.id.country_code).text = selectedCountry!!.countryPrefix
                        }
                    }

                } catch (e: IOException) {
                    // A geocoder network failure or an empty result is only printed, and the
                    // address fields set above are kept.
                    e.printStackTrace()
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }

            // A missing zipcode extra passes null, which clears the field.
            findViewById<TextInputEditText>(R.id.zipcode).setText(data.getStringExtra("zipcode"))
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Plays the exit animation and hides the keyboard after the back navigation has started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
        AppUtils.hideKeyboardIfShown(activity)
    }

    /**
     * With location permission, opens the picker centred on the first stored RealmGeoPoint or on
     * the india_lat/india_lon resources. Without permission, it only creates a LocationTracker,
     * whose callbacks fill the geo point, locality and country.
     */
    private fun openLocationPicker() {

        if (PermissionUtils.hasLocationPermission(activity)) {
            val realm = Realm.getDefaultInstance()
            val realmGeoPoint = realm.where(RealmGeoPoint::class.java).findFirst()
            var geoPoint = realmGeoPoint?.getGeoPoint()
            realm.close()
            // No stored point: each string resource is parsed, and a value that is not a number
            // becomes 0.0.
            if (geoPoint == null) {
                geoPoint = GeoPoint(resources.getString(R.string.india_lat).toDoubleOrNull() ?: 0.0,
                        resources.getString(R.string.india_lon).toDoubleOrNull() ?: 0.0)
            }
            val locationPickerIntent = LocationPickerActivity.Builder()
                    .withLocation(geoPoint.getLat(), geoPoint.getLon())
                    .withGeolocApiKey(this.resources.getString(R.string.google_api_key))
                    .withSearchZone("es_ES")
                    .withDefaultLocaleSearchZone()
                    .shouldReturnOkOnBackPressed()
                    .withSatelliteViewHidden()
                    .withGooglePlacesEnabled()
                    .withGoogleTimeZoneEnabled()
                    .withVoiceSearchHidden()
                    .withUnnamedRoadHidden()
                    .build(applicationContext)
            // Request code 999; the result is read in onActivityResult.
            startActivityForResult(locationPickerIntent, 999)
        } else {
            // Created at most once per activity; later presses without permission do nothing more
            // here.
            if (locationPicker == null) {
                locationPicker = LocationTracker(activity, object : LocationCallback {

                    override fun onDone() {
                        AppUtils.showToast(activity, "Please check internet connectivity")
                    }

                    override fun onLocation(latLng: GeoPoint, locality: String) {
                        // A point with either coordinate at 0.0 is stored as (0.0, 0.0) and the
                        // locality field is left unchanged.
                        if (latLng.getLat() != 0.0 && latLng.getLon() != 0.0) {
                            findBusinessRequest.geoPoint = latLng
                            findViewById<TextInputEditText>(R.id.locality_et).setText(locality)
                        } else {
                            findBusinessRequest.geoPoint = GeoPoint(0.0, 0.0)
                        }

                    }

                    // Unlike the picker path, a country that is not in the list leaves the current
                    // selection as it is.
                    override fun onNamed(countryCode: String, country: String) {
                        val locatedCountry = Country("", countryCode, "", "", country, "")

                        if (countryResponse.countries != null) {
                            val selectedIndex = countryResponse.countries.indexOf(locatedCountry)
                            if (selectedIndex != -1) {
                                this@AddBusinessActivity.selectedCountry = countryResponse.countries.get(selectedIndex)
                                findViewById<TextView>(R.id.country_code).text = this@AddBusinessActivity.selectedCountry!!.countryPrefix
                            }
                        }
                    }

                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (locationPicker != null) locationPicker!!.stopLocationUpdates()
        // Cancels any pending countries, business or profile calls so that their callbacks do not
        // run after destruction.
        disposables.dispose()
    }

    /**
     * Opens the picker again once REQUEST_LOCATION is granted; a denial or an empty result does
     * nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PermissionUtils.REQUEST_LOCATION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openLocationPicker()
            }
        }
    }

    /**
     * idx chooses the rule: 0 prefixes the website, 1 fills in the display name, and any other
     * value does nothing. owner is the activity whose views it reads and writes.
     */
    internal inner class FocusChangeHandler(private val idx: Int, private val owner: AddBusinessActivity) : View.OnFocusChangeListener {

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            when (idx) {
                0 -> {
                    val website = owner.findViewById<TextInputEditText>(R.id.website)
                    val url = website!!.text.toString()
                    if (url.isNotEmpty() && !url.startsWith("http")) {
                        owner.findViewById<TextInputEditText>(R.id.website)!!.setText("http://" + url.trim { it <= ' ' })
                    }
                }
                1 -> {
                    val displayName = owner.findViewById<TextInputEditText>(R.id.display_name)!!.text
                    // Copies the name only while the display name is empty, so a display name the
                    // user typed is not overwritten.
                    if (displayName != null && displayName.isEmpty()) {
                        owner.findViewById<TextInputEditText>(R.id.display_name)!!
                                .setText(owner.findViewById<TextInputEditText>(R.id.institute_name)!!.text.toString())
                    }
                }
                else -> {}
            }
        }
    }
}
