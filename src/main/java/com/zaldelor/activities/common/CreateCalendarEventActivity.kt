/*
 * Shows one calendar event and lets its owner create or edit it, while a non-owner can only view
 * it and set whether they attend. onCreate reads the event, business, item and location extras,
 * builds a blank owner-editable event when none arrives, picks the source ids and wires the
 * clicks. updateViewState then sets headings, field enabling, the map and the attend switch from
 * the owner flag and isEditing. The date and the place are picked in other activities and come
 * back through onActivityResult under request codes 2 and 145, which write into eventInfo and the
 * text fields. Update validates the fields, copies them into eventInfo and either calls saveEvent
 * or first sends a new banner; saveEvent chooses the item, business or user endpoint and on
 * success returns to the read-only view.
 */
package com.zaldelor.activities.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Address
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout

import app.callbacks2.CompletionCallback
import app.callbacks2.FileCallback
import app.callbacks2.ViewCallback
import app.listeners.CalendarEventConfirmListener
import app.listeners.CreateEventClickListener
import app.listeners.DeleteEventClickListener
import app.listeners.DialogCancelListener
import app.listeners.EventBannerCallback
import app.util.AppUtils
import app.util.CompletionCallbackUnlike
import app.util.GenericApis
import app.util.ForwardingCompletableObserver
import app.util.PreferenceStore
import app.util.ImageUtils

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.business.MapsActivity
import com.zaldelor.activities.explore.CalendarSelectActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.EventTypeEnum
import com.zaldelor.enumeration.ImageType
import com.zaldelor.model.`object`.EventInfo
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.UpdateEventRequest
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.draveren.leku.LocationPickerActivity

import app.permissions.PermissionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import kotlinx.android.synthetic.main.activity_create_calendar_event.*

import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class CreateCalendarEventActivity : BaseActivity(), OnMapReadyCallback, View.OnClickListener {

    /**
     * Alias for the activity, passed wherever a helper, listener or dialog needs a Context or
     * Activity.
     */
    val context = this
    /**
     * Created in onCreate before any click can reach openGallery, and given every activity result
     * in onActivityResult.
     */
    private var imageSliderDialog: ImageSliderDialog? = null
    lateinit var genericApis: GenericApis

    /**
     * The event being shown or edited; onCreate always leaves it non-null, which is why later code
     * dereferences it with !!.
     */
    var eventInfo: EventInfo? = null
    /**
     * Built only after Update passes validation, and saveEvent dereferences it, so saveEvent must
     * not run before that step.
     */
    var updateEventRequest: UpdateEventRequest? = null
    var businessId: String? = null
    var itemId: String? = null
    /**
     * Owner id used by the attend calls: the business id when an item or business extra is
     * present, otherwise the user id.
     */
    var sourceId: String? = null
    /**
     * Set by updateViewState only when the event has a non-empty geo point; onMapReady and
     * openMapsActivity both read it with !!.
     */
    var latLng: LatLng? = null

    /**
     * Uri of the picked banner; set only when its bitmap decoded, and read only when hasNewImage
     * is true.
     */
    var imageUri: Uri? = null

    /**
     * True while the owner's fields are editable; a new event starts true, an existing one false
     * until Edit is pressed.
     */
    var isEditing = false
    /**
     * Decides in the Update branch whether the banner must be encoded and sent before the event is
     * saved; it is set only after imageUri, so imageUri!! holds there.
     */
    var hasNewImage = false

    /**
     * Stored user id, used as the source id when neither a business nor an item extra was given.
     */
    var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_calendar_event)
        genericApis = GenericApis(context)
        userId = PreferenceStore(context).userId
        // The extra is kept only if it is an EventInfo; anything else leaves eventInfo null, and
        // the screen then takes the create path.
        if (intent.hasExtra("event_info")) {
            val serializable = intent.getSerializableExtra("event_info")
            if (serializable is EventInfo) {
                eventInfo = serializable
            }
        }
        if (intent.hasExtra("businessId")) {
            businessId = intent.getStringExtra("businessId")
        }
        if (intent.hasExtra("itemId")) {
            itemId = intent.getStringExtra("itemId")
        }
        imageSliderDialog = ImageSliderDialog(context, null, null, null)

        // Create path: a blank event owned by this user, with the geo point from the extras or an
        // empty GeoPoint, shown straight away in edit mode with the map and attend switch hidden.
        if (eventInfo == null) {
            eventInfo = EventInfo()
            var geoPoint: GeoPoint? = null
            if (intent.hasExtra("geoPoint")) {
                val serializable = intent.getSerializableExtra("geoPoint")
                if (serializable is GeoPoint) {
                    geoPoint = serializable
                }
            }

            if (geoPoint == null) {
                geoPoint = GeoPoint()
            }

            eventInfo!!.eventGeoPoint = geoPoint
            eventInfo!!.setOwner(true)
            eventInfo!!.eventBanner = ""
            heading.setText(R.string.create_event)
            update.setText(R.string.create)
            attend_switch_layout.visibility = View.GONE
            map_container.visibility = View.GONE
            update.visibility = View.VISIBLE
            options.visibility = View.GONE

            // Set directly without calling updateViewState, so the view settings above are the
            // only ones applied for a new event.
            isEditing = true
            change_cover.visibility = View.VISIBLE

        } else {
            // Existing-event path; the switch is set here before its listener is attached further
            // down, so filling it in sends no attend call.
            attend_switch.setChecked(eventInfo!!.isSyncStatus())
            AppUtils.loadImageWithOptions(context, default_banner, eventInfo!!.eventBanner, EntityTypeEnum.WALLPAPER, true)
            title_edittext.setText(eventInfo!!.eventTitle)
            description_edittext.setText(eventInfo!!.eventDescription)
            venue_edittext.setText(eventInfo!!.eventVenueTitle)
            address_edittext.setText(eventInfo!!.eventVenueAddress)

            // eventSchedule holds epoch milliseconds, converted through the device's default time
            // zone and shown with dateFormat.
            val fromCalendar = Calendar.getInstance()
            fromCalendar.setTimeInMillis(eventInfo!!.eventSchedule)
            event_schedule_edittext.text = dateFormat.format(fromCalendar.time)

            // Chooses the owner or non-owner layout now that the fields are filled.
            updateViewState()
        }

        if (intent.hasExtra("itemId")) {
            eventInfo!!.eventSourceId = itemId
            sourceId = businessId
        } else if (intent.hasExtra("businessId")) {
            eventInfo!!.eventSourceId = businessId
            sourceId = businessId
        } else {
            eventInfo!!.eventSourceId = userId
            sourceId = userId
        }

        // These run after updateViewState, so the schedule icon and location button get this
        // listener back even for non-owners; the owner and editing checks in onClick are what keep
        // those actions closed then.
        back.setOnClickListener(this)
        change_cover.setOnClickListener(this)
        gps_location.setOnClickListener(this)
        event_schedule_icon.setOnClickListener(this)
        update.setOnClickListener(this)
        options.setOnClickListener(this)

        // Every toggle sends the new attend status to the server. eventInfo's sync flag is updated
        // only after the call completes; a failed call puts the switch back to the flag.
        attend_switch.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { compoundButton, b ->

            val callback = object : CompletionCallback {
                override fun onComplete() {
                    eventInfo!!.isSyncStatus = attend_switch.isChecked
                }

                override fun onError(throwable: Throwable) {
                    attend_switch.isChecked = eventInfo!!.isSyncStatus
                }
            }

            // Without an item id the status is sent for the event under sourceId and its event id;
            // with one, the item call is used and no event id is sent.
            if (itemId == null || itemId!!.isEmpty()) {
                // Body holds the credentials from genericApis plus the switch's new state; a
                // JSONException is only printed and the call still goes ahead.
                val obj = JSONObject()
                try {
                    obj.put("appId", genericApis.appId)
                    obj.put("userId", genericApis.userId)
                    obj.put("userToken", genericApis.userToken)
                    obj.put("status", attend_switch.isChecked)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Work runs on the IO scheduler and the result is delivered on the main thread, so
                // the callback can touch attend_switch.
                CompositeDisposable().add(genericApis.searchSchemaService.syncEvent(sourceId!!, eventInfo!!.eventId,
                        obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ForwardingCompletableObserver(genericApis, callback)))
            } else {
                val obj = JSONObject()
                try {
                    obj.put("appId", genericApis.appId)
                    obj.put("userId", genericApis.userId)
                    obj.put("userToken", genericApis.userToken)
                    obj.put("status", attend_switch.isChecked)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                CompositeDisposable().add(genericApis.searchSchemaService.syncItemEvent(sourceId!!, itemId!!,
                        obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ForwardingCompletableObserver(genericApis, callback)))
            }
        })
    }

    /**
     * Applies one of three layouts from isOwner and isEditing: owner editing (fields enabled,
     * Update shown), owner viewing (read-only, options shown) or non-owner (read-only, attend
     * switch shown). Call it after changing either flag; apart from latLng it changes only views.
     */
    fun updateViewState() {
        if (eventInfo!!.isOwner) {
            attend_switch_layout.visibility = View.GONE
            attend_switch.visibility = View.GONE
            if (isEditing) {
                heading.setText(R.string.edit_event)
                update.setText(R.string.update)

                map_container.visibility = View.GONE
                change_cover.visibility = View.VISIBLE
                title_edittext.isEnabled = true
                description_edittext.isEnabled = true
                address_edittext.isEnabled = true
                venue_edittext.isEnabled = true
                options.visibility = View.GONE
                update.visibility = View.VISIBLE
            } else {
                heading.setText(R.string.event_detail)
                update.setText(R.string.edit)
                // The map appears only for a non-empty geo point; getMapAsync leads to onMapReady,
                // which centres on latLng.
                if (eventInfo!!.eventGeoPoint != null && !eventInfo!!.eventGeoPoint!!.isEmpty()) {
                    map_container.visibility = View.VISIBLE
                    val mapFragment = fragmentManager.findFragmentById(R.id.map) as MapFragment
                    mapFragment.getMapAsync(this)
                    latLng = LatLng(eventInfo!!.eventGeoPoint!!.lat, eventInfo!!.eventGeoPoint!!.lon)
                } else {
                    map_container.visibility = View.GONE
                }
                change_cover.visibility = View.GONE
                title_edittext.isEnabled = false
                description_edittext.isEnabled = false
                address_edittext.isEnabled = false
                venue_edittext.isEnabled = false
                options.visibility = View.VISIBLE
                update.visibility = View.GONE
            }
        } else {
            heading.setText(R.string.event_detail)
            change_cover.visibility = View.GONE
            attend_switch_layout.visibility = View.VISIBLE
            attend_switch.visibility = View.VISIBLE
            update.visibility = View.GONE

            // Non-owners see the options button only when resolveEventSourceId gives an id; e.g.
            // an event type at position 2 gives null and hides it.
            if (resolveEventSourceId() != null) {
                options.visibility = View.VISIBLE
            } else {
                options.visibility = View.GONE
            }


            title_edittext.isEnabled = false
            description_edittext.isEnabled = false
            address_edittext.isEnabled = false
            venue_edittext.isEnabled = false

            // onCreate attaches these listeners again after this call; onClick then refuses the
            // actions for non-owners.
            event_schedule_icon.setOnClickListener(null)
            gps_location.setOnClickListener(null)

            if (eventInfo!!.eventGeoPoint != null && !eventInfo!!.eventGeoPoint!!.isEmpty()) {
                map_container.visibility = View.VISIBLE
                val mapFragment = fragmentManager.findFragmentById(R.id.map) as MapFragment
                mapFragment.getMapAsync(this)
                latLng = LatLng(eventInfo!!.eventGeoPoint!!.lat, eventInfo!!.eventGeoPoint!!.lon)
            } else {
                map_container.visibility = View.GONE
            }
        }
    }

    /**
     * Gives the event's own source id for types at positions 0 and 5, the stored user id for 1 and
     * 3, and null for any other type, for no type or for no event.
     */
    fun resolveEventSourceId(): String? {
        if (eventInfo != null && eventInfo!!.eventType != null) {
            // Chosen by the position of the event type in EventTypeEnum
            when (eventInfo!!.eventType!!.ordinal) {
                0, 5 -> return eventInfo!!.eventSourceId

                1, 3 -> return userId

                else -> return null
            }
        }
        return null
    }

    override fun onClick(view: View) {
        // Every tap goes through this first, including taps that return early below.
        AppUtils.disableTemporarily(view)
        when (view.id) {
            R.id.back -> onBackPressed()

            // The cover can only change while an owner is editing.
            R.id.change_cover -> if (isEditing && eventInfo!!.isOwner) {
                openGallery()
            }

            R.id.gps_location -> {
                if (!isEditing || !eventInfo!!.isOwner) {
                    return
                }
                openLocationPicker()
            }

            R.id.event_schedule_icon -> {
                if (!isEditing || !eventInfo!!.isOwner) {
                    return
                }
                // Passes the current schedule under "dateTime", the key read back from the result;
                // request code 2 selects the date branch of onActivityResult.
                val intent = Intent(context, CalendarSelectActivity::class.java)
                intent.putExtra("dateTime", eventInfo!!.eventSchedule)
                startActivityForResult(intent, 2)
                AppUtils.animateLeftToRight(context)
            }

            // When not editing, the first press only switches to edit mode; only a press while
            // editing validates and saves.
            R.id.update -> {
                if (!eventInfo!!.isOwner) {
                    return
                }
                var allClear = true
                if (!isEditing) {
                    isEditing = true
                    updateViewState()
                    return
                }

                // Every check runs before returning, so all empty fields get marked at once; e.g.
                // an empty title and venue both show errors.
                if (title_edittext.text.toString().isEmpty()) {
                    allClear = false
                    title_edittext.error = "Cannot be Empty"
                }

                if (description_edittext.text.toString().isEmpty()) {
                    allClear = false
                    description_edittext.error = "Description Cannot be Empty"
                }

                if (venue_edittext.text.toString().isEmpty()) {
                    allClear = false
                    venue_edittext.error = "Please select venue"
                }

                // A schedule of 0 counts as unset, whatever the text field shows.
                if (event_schedule_edittext.text.toString().isEmpty() || eventInfo!!.eventSchedule == 0L) {
                    allClear = false
                    AppUtils.showToast(context, "Choose Date and time")
                }

                if (!allClear) {
                    return
                }

                updateEventRequest = UpdateEventRequest()
                updateEventRequest!!.setEventInfo(eventInfo!!)
                // View values are copied into eventInfo; every save also overwrites the source id
                // with the stored user id and fixes the type to GENERAL_REMINDER, replacing the
                // values set in onCreate.
                eventInfo!!.eventTitle = title_edittext.text.toString()
                eventInfo!!.eventDescription = description_edittext.text.toString()
                eventInfo!!.eventSourceId = PreferenceStore(context).userId
                eventInfo!!.eventVenueTitle = venue_edittext.text.toString()
                eventInfo!!.eventType = EventTypeEnum.GENERAL_REMINDER
                eventInfo!!.eventVenueAddress = address_edittext.text.toString()

                // Without a new banner the event is saved at once; with one, the picked image is
                // encoded and handed to genericApis.getImageUrl with an EventBannerCallback for
                // this activity, and saveEvent is not called here.
                if (!hasNewImage) {
                    saveEvent()
                } else {
                    val base64Image = ImageUtils().encodeImage(contentResolver, imageUri!!.toString())
                    CompositeDisposable().add(genericApis.getImageUrl(PreferenceStore(context).userId,
                            ImageType.PROFILE, base64Image, EventBannerCallback(this)))
                }
            }

            R.id.options -> {
                // A new bottom sheet is built on each tap; share is always shown, while edit and
                // delete, each with its divider line, appear only for the owner.
                val tooltipView = View.inflate(context, R.layout.event_tooltip, null)
                val actionDialog = BottomSheetDialog(context)
                actionDialog.setContentView(tooltipView)
                actionDialog.setOnCancelListener(DialogCancelListener(actionDialog))
                actionDialog.show()

                tooltipView.findViewById<LinearLayout>(R.id.share_event).visibility = View.VISIBLE
                if (eventInfo!!.isOwner) {
                    tooltipView.findViewById<LinearLayout>(R.id.edit_event).visibility = View.VISIBLE
                    tooltipView.findViewById<View>(R.id.edit_event_line).visibility = View.VISIBLE
                } else {
                    tooltipView.findViewById<LinearLayout>(R.id.edit_event).visibility = View.GONE
                    tooltipView.findViewById<View>(R.id.edit_event_line).visibility = View.GONE
                }

                if (eventInfo!!.isOwner) {
                    tooltipView.findViewById<LinearLayout>(R.id.delete_event).visibility = View.VISIBLE
                    tooltipView.findViewById<View>(R.id.delete_event_line).visibility = View.VISIBLE
                } else {
                    tooltipView.findViewById<LinearLayout>(R.id.delete_event).visibility = View.GONE
                    tooltipView.findViewById<View>(R.id.delete_event_line).visibility = View.GONE
                }



                // Each action listener is given this activity and the sheet.
                tooltipView.findViewById<LinearLayout>(R.id.edit_event).setOnClickListener(
                        CalendarEventConfirmListener(context, actionDialog))

                tooltipView.findViewById<LinearLayout>(R.id.delete_event).setOnClickListener(
                        DeleteEventClickListener(context, actionDialog))

                tooltipView.findViewById<LinearLayout>(R.id.share_event).setOnClickListener(
                        CreateEventClickListener(context, actionDialog))
            }
        }
    }

    /**
     * super.onBackPressed normally finishes the activity; the keyboard is hidden and the closing
     * transition applied after it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(context)
        AppUtils.animateRightToLeft(context)
    }

    /**
     * Opens the full map for the venue; it is reached only from the map's click listeners, which
     * exist only after latLng was set.
     */
    private fun openMapsActivity() {
        val intent = Intent(context, MapsActivity::class.java)
        intent.putExtra("latitude", latLng!!.latitude)
        intent.putExtra("longitude", latLng!!.longitude)
        intent.putExtra("address", eventInfo!!.eventVenueAddress)
        val eventBanner = eventInfo!!.eventBanner
        // The banner goes along as the icon only when it is non-empty.
        if (!eventBanner.isNullOrEmpty()) {
            intent.putExtra("icon", eventBanner)
        }
        startActivity(intent)
        AppUtils.animateRightToLeft(context)
    }

    /**
     * Opens the gallery with an empty list; a picked image replaces the visible banner at once but
     * is only sent when Update is pressed.
     */
    private fun openGallery() {
        imageSliderDialog!!.showAdminGallery(arrayListOf(), object : FileCallback {
            override fun onFile(uri: Uri, screen: Int) {
                var bitmap: Bitmap? = null
                try {
                    // If decoding fails, the pick is ignored and the earlier banner stays.
                    bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                } catch (e: IOException) {
                    e.printStackTrace()
                    return
                }
                imageUri = uri

                default_banner.setImageBitmap(bitmap)
                hasNewImage = true
            }

            override fun onFiles(broadCastAction: String, fileUrls: MutableList<String>) {

            }
        })
    }

    private fun openLocationPicker() {
        // Does nothing without location permission.
        if (PermissionUtils.checkLocationPermission(context)) {
            // Starts from the first stored RealmGeoPoint, or from the india_lat and india_lon
            // strings when none is stored; use closes the Realm instance before the builder runs.
            val geoPoint = Realm.getDefaultInstance().use { it.where(RealmGeoPoint::class.java).findFirst()?.geoPoint }
                    ?: GeoPoint(getString(R.string.india_lat).toDouble(), getString(R.string.india_lon).toDouble())
            val locationPickerIntent = LocationPickerActivity.Builder()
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
                    .build(applicationContext)
            // Request code 145 selects the location branch of onActivityResult.
            startActivityForResult(locationPickerIntent, 145)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The slider dialog sees every result first, including the ones handled below.
        if (imageSliderDialog != null) {
            imageSliderDialog!!.onActivityResult(requestCode, resultCode, data)
        }
        // Cancelled results and results without data are ignored, so the event keeps its earlier
        // date or place.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                when (requestCode) {

                    2 -> {
                        // A missing extra gives 0, which the Update check then treats as no date
                        // chosen.
                        val intValue = data.getLongExtra("dateTime", 0)
                        val calendar = Calendar.getInstance()
                        calendar.setTimeInMillis(intValue)
                        eventInfo!!.eventSchedule = calendar.timeInMillis
                        event_schedule_edittext.text = dateFormat.format(calendar.time)
                    }

                    145 -> {
                        // Coordinates take the explicit latitude and longitude extras first, then
                        // the Address fields, then 0.0.
                        val lekuAddress: Address? = data.getParcelableExtra("address")
                        eventInfo!!.eventGeoPoint = GeoPoint(data.getDoubleExtra("latitude",
                                lekuAddress?.latitude ?: 0.0),
                                data.getDoubleExtra("longitude", lekuAddress?.longitude ?: 0.0))

                        val firstPart: String
                        val secondPart: String
                        val addressText: String

                        // A featureName such as "Hall - North Wing" splits at the first " - ":
                        // "Hall" fills the venue field and "North Wing" the address; the +3 skips
                        // the separator's three characters.
                        val str = lekuAddress?.featureName ?: ""

                        val splitIndex = str.indexOf(" - ")

                        if (splitIndex != -1)
                        {
                            firstPart = str.substring(0, splitIndex)
                            secondPart = str.substring(splitIndex + 3, str.length)
                            venue_edittext.setText(firstPart)
                            addressText = secondPart
                        }
                        else if (data.hasExtra("location_address"))
                        {
                            // Without a separator the venue field keeps what it had, and the
                            // address comes from location_address, or stays empty when that extra
                            // is missing or empty.
                            val locationAddress: String? = data.getStringExtra("location_address")
                            if (locationAddress.isNullOrEmpty())
                            {
                                addressText = ""
                            }
                            else
                            {
                                addressText = locationAddress!!
                            }
                        }
                        else
                        {
                            addressText = ""
                        }

                        address_edittext.setText(addressText)
                    }
                }
            }
        }
    }

    /**
     * Called once the map requested in updateViewState is ready; it centres on latLng at zoom 15,
     * hides the zoom, compass, location and toolbar controls, and adds a rose-coloured marker.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))

        val uiSettings = googleMap.uiSettings
        uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false

        googleMap.uiSettings.isMapToolbarEnabled = false

        val marker = MarkerOptions()
        marker.position(latLng!!)
        marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE))
        googleMap.addMarker(marker)

        // Returning false keeps the map's default marker handling after the full map is opened.
        googleMap.setOnMarkerClickListener {
            openMapsActivity()
            return@setOnMarkerClickListener false
        }

        googleMap.setOnMapClickListener {
            openMapsActivity()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Code 126 opens the gallery when granted; on denial a dialog offers a retry whose
            // secondary button opens the gallery again, while the primary one does nothing.
            126 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                } else {
                    AppUtils.showConfirmDialog(context, "Need permission to access image", "Retry", object : ViewCallback {
                        override fun onSecondary(view: View) {
                            openGallery()
                        }

                        override fun onPrimary(view: View) {
                        }
                    })
                }
            }

            // Code 127 opens the location picker only when granted; a denial does nothing.
            127 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLocationPicker()
                }
            }
        }
    }

    /**
     * Sends updateEventRequest to the item endpoint when itemId is non-empty, else the business
     * endpoint when businessId is set, else the user's own. Success marks the result OK and
     * returns to the read-only view; an error changes no state, so the screen stays editable for
     * another try.
     */
    fun saveEvent() {
        val callback = object : CompletionCallback {
            override fun onComplete() {
                setResult(RESULT_OK)
                isEditing = false
                updateViewState()
            }

            override fun onError(throwable: Throwable) {
                throwable.message
            }
        }

        // The item branch is checked first and also uses businessId!!, so an item id must arrive
        // with a business id.
        if (!itemId.isNullOrEmpty()) {
            val request = updateEventRequest!!
            // Each branch stamps the same credentials on the request before sending.
            request.setAppId("")
            request.setUserId(genericApis.userId)
            request.setUserToken(genericApis.userToken)
            CompositeDisposable().add(genericApis.itemApiService.updateEvent(businessId!!, itemId!!, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ForwardingCompletableObserver(genericApis, callback)))
        } else if (businessId != null) {
            val request = updateEventRequest!!
            request.setAppId("")
            request.setUserId(genericApis.userId)
            request.setUserToken(genericApis.userToken)
            CompositeDisposable().add(genericApis.businessApiService.updateEvent(businessId!!, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ForwardingCompletableObserver(genericApis, callback)))
        } else {
            val request = updateEventRequest!!
            request.setAppId("")
            request.setUserId(genericApis.userId)
            request.setUserToken(genericApis.userToken)
            CompositeDisposable().add(genericApis.userApiService.updateEvent(genericApis.userId, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CompletionCallbackUnlike(genericApis, callback)))
        }
    }

    companion object {

        private val TAG = CreateCalendarEventActivity::class.java.simpleName
        /**
         * "HH" is the 24-hour clock, so 14:05 shows as "14:05" and 02:05 as "02:05", followed by a
         * trailing space.
         */
        private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm ", Locale.US)

        /**
         * Builds the launch intent; only non-null arguments become extras, so onCreate's hasExtra
         * checks see exactly what was given, and no eventInfo means the create flow.
         */
        @JvmStatic
        fun createIntent(activity: Activity, eventInfo: EventInfo?, businessId: String?, itemId: String?, geoPoint: GeoPoint?): Intent {
            val intent = Intent(activity, CreateCalendarEventActivity::class.java)
            if (eventInfo != null) {
                // The cast selects the Serializable overload of putExtra, matching
                // getSerializableExtra in onCreate.
                intent.putExtra("event_info", eventInfo as Serializable?)
            }
            if (businessId != null) {
                intent.putExtra("businessId", businessId)
            }
            if (itemId != null) {
                intent.putExtra("itemId", itemId)
            }
            if (geoPoint != null) {
                intent.putExtra("geoPoint", geoPoint as Serializable?)
            }

            return intent
        }
    }
}
