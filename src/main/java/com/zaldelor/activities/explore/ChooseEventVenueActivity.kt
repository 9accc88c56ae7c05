/*
 * Lets the user set an event's title, venue name, address and date-time, then returns the edited
 * ActivityEventDetail to the caller as the activity result. onCreate fills the fields from the
 * launching intent's extras. Clicks open a calendar screen under request 2, or a location picker
 * under request 999 once location permission is held. onActivityResult writes their results into
 * eventDetail and the text fields. The Next button, the Cancel button and the back key all end in
 * onBackPressed, where venueChanged decides whether RESULT_OK is set; eventDetail is non-null
 * after onCreate, which every later !! relies on.
 */
package com.zaldelor.activities.explore

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import app.util.AppUtils
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.response.activities.ActivityEventDetail
import com.draveren.leku.LocationPickerActivity

import app.permissions.PermissionUtils

import io.realm.RealmQuery

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import io.realm.Realm

import kotlinx.android.synthetic.main.activity_choose_event_venue.*

class ChooseEventVenueActivity : BaseActivity(),
        View.OnClickListener {

    var eventDetail: ActivityEventDetail? = null
    // Set to true when an existing detail arrives or Next passes validation. A failed Next resets
    // it to false, so a later back press returns no result.
    var venueChanged: Boolean = false

    val self = this

    override public fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScreenInfo("Choose Event Venue", null)
        setContentView(R.layout.activity_choose_event_venue)

        venueChanged = false

        if (intent.hasExtra("eventTitle")) {
            title_edittext.setText(intent.getStringExtra("eventTitle"))
        }

        if (intent.hasExtra("eventDetail")) {
            // The safe cast gives null for an extra of another type, which then falls through to a
            // fresh ActivityEventDetail below.
            eventDetail = intent.getSerializableExtra("eventDetail") as? ActivityEventDetail
        }

        if (eventDetail == null) {
            eventDetail = ActivityEventDetail()
        } else {
            // An incoming detail counts as changed, so backing out without pressing Next still
            // returns it together with the current title.
            venueChanged = true
            venue_edittext.setText(eventDetail!!.eventPlaceName)
            address_edittext.setText(eventDetail!!.eventPlaceAddress)
            event_schedule_edittext.setText(dateFormat.format(Date(eventDetail!!.eventTimeStamp)))
        }

        recordLoadTime()

        cancel_button.setOnClickListener(self)
        next_button.setOnClickListener(self)
        gps_location.setOnClickListener(self)

        event_schedule_edittext.setOnClickListener(self)
        event_schedule_icon.setOnClickListener(self)
    }

    override public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            2 -> {

                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing extra yields 0, which is then stored as the timestamp.
                    val dateTimeLong = data.getLongExtra("dateTime", 0)
                    var calendar = Calendar.getInstance()
                    calendar.timeInMillis = dateTimeLong
                    eventDetail!!.eventTimeStamp = calendar.timeInMillis
                    AppHelpers.formatCalendarToView(calendar, dateFormat, event_schedule_edittext)
                }
            }

            999 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    var addressG = data.getParcelableExtra<Address>("address")
                    // The explicit latitude and longitude extras win; the Address coordinates are
                    // only their defaults, and 0.0 is used when the Address is also absent.
                    eventDetail!!.eventPlaceLat = data.getDoubleExtra("latitude", addressG?.latitude ?: 0.0)
                    eventDetail!!.eventPlaceLng = data.getDoubleExtra("longitude", addressG?.longitude ?: 0.0)
                    var name = ""
                    // A feature name of the form "venue - address" fills both fields
                    if ((addressG?.featureName?.indexOf(" - ") ?: -1) != -1) {
                        // Only the first separator splits the text, and the +3 skips its three
                        // characters: "Hall A - 12 Main St" puts "Hall A" in the venue field and
                        // "12 Main St" in the address.
                        val venue = addressG!!.featureName.substring(0, addressG.featureName.indexOf(" - "))
                        venue_edittext.setText(venue)
                        name = addressG.featureName.substring(addressG.featureName.indexOf(" - ") + 3, addressG.featureName.length)
                    } else if (data.hasExtra("location_address")) {
                        val location = data.getStringExtra("location_address")
                        if (location?.isNotEmpty() == true) {
                            name = location
                        }
                    }
                    // If neither branch supplies text, name stays empty and the address field is
                    // cleared, while the venue field keeps its old value.
                    address_edittext.setText(name)
                }
            }
        }
    }

    override public fun onKeyDown(keycode: Int, event: KeyEvent?): Boolean {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            // This goes through the overridden back handler, so the result is set there.
            onBackPressed()
            AppUtils.hideKeyboard(self)
            // Returning true consumes the back key, so the default key handling does not run as
            // well; other keys return false without calling super.
            return true
        }
        return false
    }

    override public fun onRequestPermissionsResult(requestCode: Int,
                                                   permissions: Array<out String>,
                                                   grantResults: IntArray) {
        if (requestCode == PermissionUtils.REQUEST_LOCATION) {
            // On denial or an empty result, nothing is opened.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openLocationPicker()
            }
        }
    }

    override public fun onBackPressed() {

        if (venueChanged == true) {
            // The result reuses the launching intent, so its original extras go back to the caller
            // along with the updated eventDetail and title.
            var data = intent
            data.putExtra("eventDetail", eventDetail)
            data.putExtra("eventTitle", title_edittext.text.toString())
            setResult(Activity.RESULT_OK, data)
        }

        super.onBackPressed()
        AppUtils.hideKeyboard(self)
        AppUtils.animateRightToLeft(self)
    }

    override public fun onClick(view: View?) {

        AppUtils.disableTemporarily(view)

        when (view?.id) {

            R.id.cancel_button -> onBackPressed()

            R.id.next_button -> {
                // Every check runs even after one fails, so all empty fields show their errors at
                // once.
                var valid = true
                if (title_edittext.length() == 0) {
                    title_edittext.error = "Please provide Event Title"
                    valid = false
                }

                if (venue_edittext.length() == 0) {
                    venue_edittext.error = "Please provide Venue Name"
                    valid = false
                }

                if (event_schedule_edittext.length() == 0) {
                    event_schedule_edittext.error = "Please select event datetime"
                    valid = false
                }

                if (valid) {
                    // Setting the flag before onBackPressed makes that call return RESULT_OK. Only
                    // the name and address are copied here because the timestamp and coordinates
                    // were already written by onActivityResult.
                    venueChanged = true
                    eventDetail!!.eventPlaceName = venue_edittext.text.toString()
                    eventDetail!!.eventPlaceAddress = address_edittext.text.toString()
                    onBackPressed()

                } else {
                    // Clears the flag even for an incoming detail, so backing out after a failed
                    // Next returns nothing.
                    venueChanged = false
                }

            }

            R.id.gps_location -> {
                openLocationPicker()
            }

            R.id.event_schedule_edittext,
            R.id.event_schedule_icon -> {

                val dateTime = eventDetail!!.eventTimeStamp

                val intent = Intent(self, CalendarSelectActivity::class.java)
                // The current timestamp is passed so the calendar screen can start from it; its
                // reply comes back under request code 2.
                intent.putExtra("dateTime", dateTime)
                startActivityForResult(intent, 2)
                AppUtils.animateLeftToRight(self)
            }

        }
    }

    fun openLocationPicker() {

        // When the check fails, this method opens nothing; onRequestPermissionsResult calls it
        // again once REQUEST_LOCATION is granted.
        if (PermissionUtils.hasLocationPermission(self)) {

            val database = Realm.getDefaultInstance()
            var realmGeoPoint = database.where(RealmGeoPoint::class.java).findFirst()

            var geoPoint = realmGeoPoint?.geoPoint ?: GeoPoint(getString(R.string.india_lat).toDouble(), getString(R.string.india_lon).toDouble())

            var locationPicker = LocationPickerActivity.Builder()
                    .withLocation(geoPoint.lat, geoPoint.lon)
                    .withGeolocApiKey(resources.getString(R.string.google_api_key))
                    .withSearchZone("es_ES")
                    .withDefaultLocaleSearchZone()
                    .shouldReturnOkOnBackPressed()
                    .withSatelliteViewHidden()
                    .withGooglePlacesEnabled()
                    .withGoogleTimeZoneEnabled()
                    .withVoiceSearchHidden()
                    .withUnnamedRoadHidden()

            startActivityForResult(locationPicker.build(applicationContext), 999)
            // The Realm is closed only after the geo point's values have been read into the
            // builder.
            database.close()
        }
    }

    companion object {

        /**
         * Shared pattern used both to show an incoming timestamp and to format the calendar
         * result.
         */
        @JvmField
        val dateFormat = SimpleDateFormat("dd - MMMM - yyyy - hh:mm a", Locale.US)
        @JvmField
        val NO_ACTIVITY: ChooseEventVenueActivity? = null
    }
}
