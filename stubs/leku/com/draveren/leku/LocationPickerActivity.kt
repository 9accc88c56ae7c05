// A stand-in for Leku's LocationPickerActivity (a map-based place picker library, not served here
// under this package). It keeps the Builder the app calls and is a plain screen without a map: a
// box for the place's name or address and two boxes for its latitude and longitude, filled from
// withLocation(...). "Use this place" (or back, when shouldReturnOkOnBackPressed() was set) returns
// RESULT_OK with the extras the real picker returns: "latitude", "longitude", "location_address",
// "zipcode" and "address" (an android.location.Address).
package com.draveren.leku

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale

const val LATITUDE = "latitude"
const val LONGITUDE = "longitude"
const val LOCATION_ADDRESS = "location_address"
const val ZIPCODE = "zipcode"
const val ADDRESS = "address"

class LocationPickerActivity : Activity() {

    lateinit var addressInput: EditText
    lateinit var latitudeInput: EditText
    lateinit var longitudeInput: EditText
    lateinit var zipcodeInput: EditText
    lateinit var doneButton: Button

    private var returnOkOnBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        returnOkOnBack = intent.getBooleanExtra(EXTRA_BACK_PRESSED_RETURN_OK, false)

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        root.setPadding(padding, padding, padding, padding)

        val title = TextView(this)
        title.text = "Pick a place"
        root.addView(title)

        addressInput = input("Place or address", InputType.TYPE_CLASS_TEXT)
        latitudeInput = input("Latitude", NUMBER)
        longitudeInput = input("Longitude", NUMBER)
        zipcodeInput = input("Pincode", InputType.TYPE_CLASS_NUMBER)
        listOf(addressInput, latitudeInput, longitudeInput, zipcodeInput).forEach { root.addView(it) }

        if (intent.hasExtra(LATITUDE) && intent.hasExtra(LONGITUDE)) {
            latitudeInput.setText(intent.getDoubleExtra(LATITUDE, 0.0).toString())
            longitudeInput.setText(intent.getDoubleExtra(LONGITUDE, 0.0).toString())
        }

        doneButton = Button(this)
        doneButton.text = "Use this place"
        doneButton.setOnClickListener { returnPlace() }
        root.addView(doneButton)

        setContentView(root)
    }

    private fun input(hint: String, type: Int): EditText {
        val editText = EditText(this)
        editText.hint = hint
        editText.inputType = type
        editText.tag = hint
        editText.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return editText
    }

    /** Returns what the boxes hold, as the real picker returns the place picked on its map. */
    fun returnPlace() {
        // A blank or unreadable box gives 0.0 here, so the result can carry coordinates that were
        // never picked, whereas Leku returns the coordinates of the point picked on its map.
        val latitude = latitudeInput.text.toString().toDoubleOrNull() ?: 0.0
        val longitude = longitudeInput.text.toString().toDoubleOrNull() ?: 0.0
        val typed = addressInput.text.toString().trim()
        val zipcode = zipcodeInput.text.toString().trim()

        // This Address holds only what was typed, in the default locale and with no geocoding,
        // whereas Leku fills it by geocoding the picked point; its address line, feature name and
        // postal code stay unset when their boxes are empty.
        val address = Address(Locale.getDefault())
        address.latitude = latitude
        address.longitude = longitude
        if (typed.isNotEmpty()) {
            address.featureName = typed
            address.setAddressLine(0, typed)
        }
        if (zipcode.isNotEmpty()) address.postalCode = zipcode

        val data = Intent()
        data.putExtra(LATITUDE, latitude)
        data.putExtra(LONGITUDE, longitude)
        data.putExtra(LOCATION_ADDRESS, typed)
        data.putExtra(ZIPCODE, zipcode)
        data.putExtra(ADDRESS, address)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onBackPressed() {
        if (returnOkOnBack) returnPlace() else super.onBackPressed()
    }

    /** The real Builder's calls; the options that only concern the map are kept and ignored. */
    class Builder {
        private var latitude: Double? = null
        private var longitude: Double? = null
        private var geolocApiKey: String? = null
        private var searchZone: String? = null
        private var returnOkOnBackPressed = false

        fun withLocation(latitude: Double, longitude: Double): Builder {
            this.latitude = latitude
            this.longitude = longitude
            return this
        }

        fun withGeolocApiKey(apiKey: String): Builder {
            geolocApiKey = apiKey
            return this
        }

        fun withSearchZone(localeZone: String): Builder {
            searchZone = localeZone
            return this
        }

        fun withDefaultLocaleSearchZone(): Builder {
            searchZone = Locale.getDefault().toString()
            return this
        }

        fun shouldReturnOkOnBackPressed(): Builder {
            returnOkOnBackPressed = true
            return this
        }

        fun withSatelliteViewHidden(): Builder = this
        fun withGooglePlacesEnabled(): Builder = this
        fun withGoogleTimeZoneEnabled(): Builder = this
        fun withVoiceSearchHidden(): Builder = this
        fun withUnnamedRoadHidden(): Builder = this

        fun build(context: Context): Intent {
            val intent = Intent(context, LocationPickerActivity::class.java)
            latitude?.let { intent.putExtra(LATITUDE, it) }
            longitude?.let { intent.putExtra(LONGITUDE, it) }
            // The API key and search zone go into the intent, but onCreate never reads them,
            // whereas Leku uses them for its geocoding and place search.
            geolocApiKey?.let { intent.putExtra(EXTRA_GEOLOC_API_KEY, it) }
            searchZone?.let { intent.putExtra(EXTRA_SEARCH_ZONE, it) }
            intent.putExtra(EXTRA_BACK_PRESSED_RETURN_OK, returnOkOnBackPressed)
            return intent
        }
    }

    companion object {
        private const val NUMBER = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        const val EXTRA_GEOLOC_API_KEY = "geoloc_api_key"
        const val EXTRA_SEARCH_ZONE = "search_zone"
        const val EXTRA_BACK_PRESSED_RETURN_OK = "back_pressed_return_ok"
    }
}
