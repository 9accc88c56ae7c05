/*
 * Lets the user pick a location and hands it back to the caller as a PlaceInfo under the
 * SELECTED_PLACE extra. The location comes either from the RecentLocationAdapter list, which is
 * backed by Realm, or from the LocationPickerActivity screen. onCreate seeds the Realm store with
 * fixed cities when it holds no recent location, then either shows the list or opens the picker. A
 * picked result returns through onActivityResult and is reverse geocoded. For some Indian
 * addresses an asynchronous pincode lookup supplies the locality instead, and each saved pick then
 * ends the screen through returnSelectedLocation.
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.RecentLocationAdapter
import app.callbacks2.ResultCallback
import app.callbacks2.ViewCallback
import app.util.AppUtils
import app.util.GenericApis

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.realmobj.RealmRecentLocation
import com.draveren.leku.LocationPickerActivity

import app.permissions.PermissionUtils

import io.realm.Realm
import io.realm.Sort
import io.reactivex.disposables.CompositeDisposable

import java.io.IOException
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements View.OnClickListener so that the toolbar back icon and the current-location row are
 * both handled in onClick.
 */
class LocationSearchActivity : BaseActivity(), View.OnClickListener {
    /**
     * Place passed in by the caller. It is kept only when the extra deserializes to a PlaceInfo,
     * and its name is given to the adapter as the current location.
     */
    private var selectedPlace: PlaceInfo? = null

    /**
     * Alias of the activity for use inside anonymous callback objects, where this would refer to
     * the callback itself.
     */
    private val activityRef = this

    /**
     * Realm instance that lives as long as the activity. onCreate uses it for the count check, and
     * onActivityResult uses it for every save. Shadowed locals in onCreate and
     * launchLocationPicker are separate instances, and this one is closed in onDestroy.
     */
    private val realm = Realm.getDefaultInstance()

    /**
     * Collects the pincode lookup subscriptions so that onDestroy can dispose any that are still
     * pending.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Three parallel arrays with 18 entries each: index i of the names, latitudes and
        // longitudes describes one city. Any change must keep all three the same length and in the
        // same order.
        private val cityNames = arrayOf(
            "Delhi",
            "Bengaluru",
            "Mumbai",
            "Chandigarh",
            "Kanpur",
            "Chennai",
            "Lucknow",
            "Pune",
            "Hyderabad",
            "Jaipur",
            "Ahmedabad",
            "Vadodara",
            "Surat",
            "Coimbatore",
            "Kolkata",
            "Patna",
            "Bhubaneshwar",
            "Indore"
        )

        // Latitude for the city at the same index in cityNames.
        private val cityLatitudes = doubleArrayOf(
            28.704060,
            12.971599,
            19.075983,
            30.733315,
            26.449923,
            13.082680,
            26.846695,
            18.520430,
            17.385044,
            26.912434,
            23.022505,
            22.307159,
            21.170240,
            11.016844,
            22.572645,
            25.594095,
            20.278940,
            22.719568
        )

        // Longitude for the city at the same index in cityNames.
        private val cityLongitudes = doubleArrayOf(
            77.102493,
            77.594566,
            72.877655,
            76.779419,
            80.331871,
            80.270721,
            80.946167,
            73.856743,
            78.486671,
            75.787270,
            72.571365,
            73.181221,
            72.831062,
            76.955833,
            88.363892,
            85.137566,
            85.731682,
            75.857727
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScreenInfo("Location Search", null)

        setContentView(R.layout.activity_location_search)

        // A missing extra, or one that is not a PlaceInfo, leaves selectedPlace null.
        if (intent.hasExtra("SELECTED_PLACE")) {
            val place = intent.getSerializableExtra("SELECTED_PLACE")
            if (place is PlaceInfo) {
                selectedPlace = place
            }
        }
        // The back icon and the heading live inside the included toolbar layout, so they are
        // looked up through it.
        var includeToolbar = findViewById<View>(R.id.toolbarInclude)
        includeToolbar.findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)

        val heading = includeToolbar.findViewById<TextView>(R.id.heading)
        heading.text = getString(R.string.Location)

        // Tapping the current-location row opens the picker through onClick.
        findViewById<ConstraintLayout>(R.id.currentLocation).setOnClickListener(this)

        // Short-lived Realm used only for seeding and closed right after. The field instance is
        // used from here on.
        var realm = Realm.getDefaultInstance()
        // Seeds the city list once, while no recent location is stored: all 18 cities are saved,
        // each stamped with the current time. Each later pick is added and the list trimmed to 10.
        if (realm.where(RealmRecentLocation::class.java).count() == 0L) {
            var places = mutableListOf<PlaceInfo>()
            for (i in 0 until cityNames.size) {
                var placeInfo = PlaceInfo().apply {
                    place = cityNames[i]
                    geoPoint = GeoPoint(cityLatitudes.get(i), cityLongitudes.get(i))
                }
                places.add(placeInfo)

                // Each city becomes a recent location whose locality is the city name and whose
                // address is the name followed by ", India ".
                var location = RealmRecentLocation().apply {
                    val cal = Calendar.getInstance()
                    recentTimeStamp = cal.time
                    latitude = placeInfo.geoPoint!!.lat
                    longitude = placeInfo.geoPoint!!.lon
                    locality = placeInfo.place
                    address = "${placeInfo.place}, India "
                }
                // Seeds are saved without the trim, so all the cities stay listed.
                realm.executeTransaction { it.copyToRealmOrUpdate(location) }

            }


        }
        realm.close()


        // Decides between showing the recent list and opening the picker at once. After seeding,
        // the picker opens directly only if nothing could be stored.
        if (this.realm.where(RealmRecentLocation::class.java).count() > 0) {
            findViewById<TextView>(R.id.search_result_text).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recentLocationResults).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.search_result_text).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recentLocationResults).visibility = View.GONE

            launchLocationPicker()
        }
        // Both RecyclerView calls look the view up again by id. They configure the same list that
        // the adapter is attached to below.
        findViewById<RecyclerView>(R.id.recentLocationResults).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recentLocationResults).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // An empty string stands for "no current place" when the caller passed none.
        val currentLocation: String =
            selectedPlace?.place ?: ""


        // The adapter receives the activity and the current place name.
        val adapter = RecentLocationAdapter(activityRef, currentLocation)

        findViewById<RecyclerView>(R.id.recentLocationResults).adapter = adapter
        recordLoadTime()
    }

    /**
     * Opens the picker only when PermissionUtils.checkLocationPermission returns true. Otherwise
     * nothing starts here, and a grant delivered to onRequestPermissionsResult with code 127 calls
     * this method again.
     */
    private fun launchLocationPicker() {

        if (PermissionUtils.checkLocationPermission(activityRef)) {
            val realm = Realm.getDefaultInstance()
            val appGeoPt = realm.where(RealmGeoPoint::class.java).findFirst()
            val selectedGeoPoint = appGeoPt?.geoPoint ?: GeoPoint(
                getString(R.string.india_lat).toDouble(),
                getString(R.string.india_lon).toDouble()
            )
            // The GeoPoint is read before this local Realm is closed, and only its lat and lon are
            // used afterwards.
            realm.close()

            // Builds the picker intent with the Google API key resource, with places and time zone
            // lookups enabled and the satellite view, voice search and unnamed roads hidden.
            val locationPickerIntent = LocationPickerActivity.Builder()
                .withLocation(selectedGeoPoint.lat, selectedGeoPoint.lon)
                .withGeolocApiKey(resources.getString(R.string.google_api_key))
                .withSearchZone("es_ES")
                .withDefaultLocaleSearchZone()
                .shouldReturnOkOnBackPressed()
                .withSatelliteViewHidden()
                .withGooglePlacesEnabled()
                .withGoogleTimeZoneEnabled()
                .withVoiceSearchHidden()
                .withUnnamedRoadHidden()
                .build(applicationContext)

            // Request code 999 is the only one that onActivityResult acts on.
            startActivityForResult(locationPickerIntent, 999)
        }
    }

    /**
     * Handles only request code 127. The first entry of grantResults decides the outcome, and an
     * empty array counts as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            127 -> {

                if (grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                    launchLocationPicker()
                } else {
                    // On denial, the primary action leaves the screen and the secondary action
                    // runs the permission check and picker launch again.
                    AppUtils.showConfirmDialog(activityRef,
                        "Need GPS Permission to find location",
                        "Try Again",
                        object : ViewCallback {
                            override fun onPrimary(view: View) {
                                onBackPressed()
                            }

                            override fun onSecondary(view: View) {
                                launchLocationPicker()
                            }
                        })
                }
            }
        }

    }


    /**
     * Acts only on code 999 with RESULT_OK and non-null data. The latitude and longitude extras
     * win, then the returned Address coordinates, then 0.0.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {

            var storedAddress = data.getParcelableExtra<Address>("address")
            val latitude = data.getDoubleExtra("latitude", storedAddress?.latitude ?: 0.0)
            val longitude = data.getDoubleExtra("longitude", storedAddress?.longitude ?: 0.0)
            val coordinates = latitude to longitude

            // Address text takes the location_address extra if it is non-empty, then the Address
            // featureName, and otherwise an empty string. For example, an empty extra with a null
            // featureName gives "".
            val userInputAddress =
                data.getStringExtra("location_address").let {
                    if (it.isNullOrEmpty()) {
                        storedAddress?.featureName
                    } else {
                        it
                    }
                }.run { if (this.isNullOrEmpty()) "" else this }

            var selectedLocation = RealmRecentLocation().apply {
                val cal = Calendar.getInstance()
                recentTimeStamp = cal.time
                address = userInputAddress.toString()
                this.latitude = latitude
                this.longitude = longitude
            }

            // True once the geocoder found an address that should be saved synchronously below. It
            // is cleared again when the pincode path takes over.
            var reverseGeocodeCalled = false
            // set only when the location was resolved here and should be returned at once
            var locationResolved = false
            val reverseGeo = String.format(Locale.US, "%.4f", coordinates.first).toDouble() to
                    String.format(Locale.US, "%.4f", coordinates.second).toDouble()
            val appGeoPt = GeoPoint(reverseGeo.first, reverseGeo.second)
            if (appGeoPt.isValid) {

                val geocoder: Geocoder

                geocoder = Geocoder(activityRef, Locale.getDefault())

                try {
                    // Requests at most one address. An IOException is printed, and the location
                    // is then returned without a locality.
                    val addresses = geocoder.getFromLocation(
                        latitude,
                        longitude,
                        1
                    ) as MutableList<Address>

                    // An empty result leaves both flags false, so nothing is saved or returned
                    // from this call.
                    if (!addresses.isEmpty()) {
                        reverseGeocodeCalled = true
                        var locality: String? = null
                        // With a sub-locality S and a locality L, the locality text becomes "S,
                        // L".
                        if (addresses[0].subLocality != null) {
                            locality = addresses.get(0).subLocality + ", " +
                                    addresses.get(0).locality
                        } else {
                            locality = addresses[0].locality

                            // Runs only when there is no sub-locality, a postal code is present,
                            // and the country name equals "india" ignoring case. The lookup is
                            // asynchronous, and its callback saves and returns the location.
                            if (addresses[0].postalCode != null &&
                                addresses[0].countryName.equals("india", true)) {
                                val disposable = GenericApis(activityRef).searchPincode(
                                    addresses[0].postalCode,
                                    object : ResultCallback {
                                        override fun onSuccess(result: Any?) {
                                            // The PostOffice value may be an array, in which case
                                            // its first element is used (none if it is empty), or
                                            // a single object.
                                            val responseJSON = result as JSONObject

                                            var postOfficeJSON: JSONObject? = null
                                            if (responseJSON.has("PostOffice")) {

                                                val postofficeValue = responseJSON.get("PostOffice")

                                                if (postofficeValue is JSONArray) {
                                                    val post_office =
                                                        responseJSON.getJSONArray("PostOffice")
                                                    if (post_office != null) {
                                                        if (post_office.length() > 0) {
                                                            postOfficeJSON = post_office.get(0) as JSONObject
                                                        }
                                                    }
                                                } else {
                                                    postOfficeJSON = postofficeValue as JSONObject
                                                }


                                                postOfficeJSON?.let {

                                                    // The locality becomes the post office's "Name,
                                                    // District", and the country comes from its Country
                                                    // field. org.json getString throws JSONException if
                                                    // a key is missing.
                                                    locality =
                                                        it.getString("Name") + ", " +
                                                                it.getString("District")
                                                    selectedLocation.locality = locality

                                                    selectedLocation.country = it.getString("Country")


                                                    // Saves and trims in the same way as
                                                    // RecentLocationTransaction, then returns the
                                                    // location to the caller.
                                                    realm.executeTransaction(object :
                                                        Realm.Transaction {
                                                        override fun execute(realm: Realm) {
                                                            realm.copyToRealmOrUpdate(selectedLocation)
                                                            val results = realm.where(
                                                                RealmRecentLocation::class.java
                                                            ).findAll().sort("recentTimeStamp", Sort.DESCENDING)
                                                            // The results are sorted newest first. Beyond 10
                                                            // entries, everything from index 10 on is deleted.
                                                            // For example, with 13 stored, indices 10 to 12 go
                                                            // and 10 remain.
                                                            if (results.size > 10) {
                                                                val todelete: List<RealmRecentLocation> =
                                                                    results.subList(10, results.size)
                                                                for (value in todelete) {
                                                                    value.deleteFromRealm()
                                                                }
                                                            }
                                                        }
                                                    })
                                                    returnSelectedLocation(selectedLocation)
                                                }
                                            }
                                            // When no post office could be read, the geocoder
                                            // locality and country are used instead, with the same
                                            // save and return.
                                            if (postOfficeJSON == null) {
                                                selectedLocation.locality = locality ?: ""
                                                selectedLocation.country = addresses[0].countryName
                                                realm.executeTransaction(RecentLocationTransaction(selectedLocation))
                                                returnSelectedLocation(selectedLocation)
                                            }

                                        }

                                        // A failed lookup leaves through onBackPressed without
                                        // saving the location or setting a result here.
                                        override fun onError(error: Throwable) {
                                            onBackPressed()
                                        }


                                    })
                                // Registered so that onDestroy can dispose the lookup.
                                disposables.add(disposable)
                                // Cleared so that the block below neither saves now nor sets
                                // locationResolved; the pincode callback does both later.
                                reverseGeocodeCalled = false
                            }
                        }

                        // The synchronous save covers the sub-locality case and addresses that did
                        // not qualify for the pincode lookup.
                        if (reverseGeocodeCalled) {
                            selectedLocation.locality = locality ?: ""
                            selectedLocation.country = addresses.get(0).countryName
                            realm.executeTransaction(RecentLocationTransaction(selectedLocation))
                        }
                        // This is true only when the location was already saved just above.
                        locationResolved = reverseGeocodeCalled
                    }


                } catch (e: IOException) {
                    e.printStackTrace()
                    locationResolved = true
                }

            }

            // Returns at once after a synchronous save or a geocoder IOException. The pincode path
            // returns from its own callback instead.
            if (locationResolved) {
                selectedLocation.toString()
                returnSelectedLocation(selectedLocation)
            }
        }
    }

    /**
     * Both clickable views registered in onCreate are routed here by id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                onBackPressed()
            }
            R.id.currentLocation -> {
                launchLocationPicker()
            }
        }
    }

    /**
     * Disposes pending pincode lookups, then closes the activity-wide Realm before the base class
     * teardown.
     */
    override fun onDestroy() {
        disposables.dispose()
        realm.close()
        super.onDestroy()
    }

    /**
     * Builds a PlaceInfo from the location's coordinates and locality and puts it on this
     * activity's own launch intent under SELECTED_PLACE. It sets that intent as the RESULT_OK
     * result before leaving. The latitude and longitude must be non-null, or the !! operators
     * throw.
     */
    fun returnSelectedLocation(selectedLocation: RealmRecentLocation) {
        val selectedLatitude = selectedLocation.latitude!!
        val selectedLongitude = selectedLocation.longitude!!
        val placeInfo = PlaceInfo().apply {
            geoPoint = GeoPoint(selectedLatitude, selectedLongitude)
            place = selectedLocation.locality
        }
        intent.putExtra("SELECTED_PLACE", placeInfo as Serializable)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }



    /**
     * Realm.Transaction used on the synchronous geocoder path and in the pincode fallback. It
     * writes one recent location with copyToRealmOrUpdate, then applies the ten-entry trim.
     */
    private class RecentLocationTransaction(private val locality: RealmRecentLocation) :
        Realm.Transaction {

        override fun execute(realm: Realm) {

            realm.copyToRealmOrUpdate(this.locality)
            val results = realm.where(
                RealmRecentLocation::class.java
            ).findAll().sort("recentTimeStamp", Sort.DESCENDING)
            // The trim is the same as in the pincode path: when more than 10 are stored, entries
            // from index 10 of the newest-first list are deleted.
            if (results.size > 10) {
                val todelete: List<RealmRecentLocation> = results.subList(10,results.size)
                for (value in todelete) {
                    value.deleteFromRealm()
                }
            }

        }
    }
}
