/*
 * Gets one device location fix, stores it locally, reports it to the server when it has moved, and
 * names it through the geocoder for a LocationCallback. Construction reads the user's stored
 * location name from Realm, then either calls onDone when no network is connected or starts
 * requestLocationUpdates, which feeds LocationManager and fused-client fixes into updateLocation.
 * updateLocation accepts only the first non-zero fix and rounds it. It saves and uploads the fix
 * when no point is stored or AppUtils.distanceInMeters from the stored one exceeds 1000, then
 * reverse-geocodes it and stops updates. The settings dialog sends request code 399, and
 * onActivityResult retries the request when that code comes back.
 */
package app.location.tracking

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings

import app.callbacks2.CompletionCallback
import app.callbacks2.LocationCallback
import app.util.AppUtils
import app.util.CompletionCallbackJoin
import app.util.GenericApis
import app.util.PreferenceStore

import app.permissions.PermissionUtils
import app.util2.AppHelpers

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener

import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.business.UpdateGeoPointRequest
import com.zaldelor.model.response.User


import java.io.IOException
import java.util.Locale
import androidx.appcompat.app.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

/**
 * The init block does the work at once: it may call listener.onDone, or reach onLocation through a
 * last known fix, before the constructor returns.
 */
open class LocationTracker(
    val activity: Activity,
    val listener: LocationCallback
) {

    var locationManager: LocationManager? = null
    val session: GenericApis = GenericApis(activity)
    /**
     * Opened at construction and used by updateLocation and loadSavedLocation; Realm instances are
     * bound to the thread that opened them, so those calls must come from the constructing thread.
     */
    val realm: Realm = Realm.getDefaultInstance()
    /**
     * Latch set by the first accepted fix and never reset, so each tracker handles at most one
     * location.
     */
    var locationReceived: Boolean = false
    val geoPoint: GeoPoint = GeoPoint()

    /**
     * Handed to LocationManager for GPS updates; stopLocationUpdates sets it to null, after which
     * requestLocationUpdates skips the LocationManager path.
     */
    var locationListener: LocationListener? = TrackerLocationListener(this)

    var locationClient: FusedLocationProviderClient? = null

    /**
     * Starts as the user's stored location and is replaced by the geocoded name; it is kept empty
     * rather than null.
     */
    var locationName: String? = ""

    init {
        locationClient = LocationServices.getFusedLocationProviderClient(activity)

        // stored location name of the signed-in user
        val userRealm = Realm.getDefaultInstance()
        val query = userRealm.where(User::class.java)
        // Matches the User whose id equals PreferenceStore's user id; when no user matches,
        // locationName becomes empty.
        query.equalTo("id", PreferenceStore(activity).getUserId())
        val user: User? = query.findFirst()

        locationName = user?.location
        // This temporary instance is closed right after the field is read; it is separate from the
        // instance kept in realm.
        userRealm.close()
        if (locationName == null) {
            locationName = ""
        }

        var noConnection = true
        // Any network in the CONNECTED state counts; a null manager or a null network list leaves
        // noConnection true.
        val conMgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (conMgr != null) {
            val info = conMgr.allNetworkInfo
            if (info != null) {
                for (anInfo in info) {
                    if (anInfo.state == NetworkInfo.State.CONNECTED) {
                        noConnection = false
                        break
                    }
                }
            }
        }

        // When offline, the listener only gets onDone and no location is requested.
        if (noConnection) {
            listener.onDone()
        } else {
            requestLocationUpdates()
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Without location permission nothing is requested and the listener hears nothing; a
        // SecurityException at any step below is swallowed the same way.
        if (PermissionUtils.checkLocationPermission(activity)) {
            try {
                if (locationManager == null) {
                    locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                }
                if (locationManager != null && locationListener != null) {

                    // With both providers off, the user is asked to open settings; the fused
                    // client below is still queried.
                    if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                        showLocationSettingsDialog()

                    } else if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        // Asks for GPS updates at most every 5000 ms and 10 m, delivered to
                        // locationListener.
                        locationManager!!.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            5000,
                            10f,
                            locationListener!!
                        )
                        // The network provider's last fix is offered right away; updateLocation
                        // ignores it when it is null or arrives after the first accepted fix.
                        updateLocation(locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER))
                    }
                }

                // last known location of the location client, delivered while the activity is alive
                val lastLocationTask = locationClient!!.lastLocation
                val onSuccess = OnSuccessListener<Location> { location ->
                    if (location != null) {
                        updateLocation(location)
                    }
                }
                // Bound to the activity: the listener is dropped when the activity stops.
                lastLocationTask.addOnSuccessListener(activity, onSuccess)
            } catch (ignored: SecurityException) {
            }

        }
    }

    fun showLocationSettingsDialog() {
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setMessage("Enable location services for accurate data. Do you want to enable it?")
        // Not cancelable, so the dialog closes only through Yes or No.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton("Yes", DialogInterface.OnClickListener { _, _ ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // 399 must match the code onActivityResult checks, and the hosting activity has to
            // forward its result there.
            activity.startActivityForResult(intent, 399)
        })
        dialogBuilder.setNegativeButton("No", CancelClickListener.INSTANCE)


        val optionsDialog = dialogBuilder.create()
        optionsDialog.show()

        // getButton returns the buttons only after show, so the text sizes are set afterwards.
        optionsDialog.getButton(DialogInterface.BUTTON_POSITIVE).textSize = 14f
        optionsDialog.getButton(DialogInterface.BUTTON_NEGATIVE).textSize = 14f
    }

    /**
     * Used when no fix is held in memory: the stored point, or RealmGeoPoint(0.0, 0.0) when no row
     * exists, goes to reverseGeocode unless it is empty.
     */
    open fun loadSavedLocation() {
        if (geoPoint.isEmpty()) {
            val geoPoint = (AppHelpers.queryResults(realm, realm, RealmGeoPoint::class.java).first(RealmGeoPoint(0.0, 0.0)) as RealmGeoPoint).geoPoint
            if (!geoPoint.isEmpty()) {
                reverseGeocode(geoPoint)
            }
        }
    }

    /**
     * Keeps at most one RealmGeoPoint row. Callers must pass a realm inside a write transaction,
     * as updateLocation does through realm.executeTransaction.
     */
    open fun saveGeoPoint(realm: Realm) {
        // remove every saved point, then insert the current one
        realm.delete(RealmGeoPoint::class.java)
        val realmGeoPoint = RealmGeoPoint(geoPoint)
        realm.insert(realmGeoPoint)
    }

    open fun onActivityResult(requestCode: Int) {
        when (requestCode) {
            // Requests again after the user returns from location settings, unless the activity is
            // finishing.
            399 -> if (activity != null && !activity.isFinishing) {
                requestLocationUpdates()
            }
        }
    }

    /**
     * Removes the GPS listener and drops the manager so that a later request fetches a fresh one;
     * the listener is dropped for good, so LocationManager updates cannot restart on this tracker.
     */
    open fun stopLocationUpdates() {
        if (locationManager != null && locationListener != null) {
            locationManager!!.removeUpdates(locationListener!!)
            locationManager = null
        }
        if (locationListener != null) {
            locationListener = null
        }
    }

    fun reverseGeocode(geoPoint: GeoPoint?) {
        // Nothing is reported when the point is null or invalid, or when no Geocoder backend
        // exists.
        if (geoPoint != null && geoPoint.isValid && Geocoder.isPresent()) {
            val geocoder = Geocoder(activity, Locale.getDefault())
            try {
                // Geocoder.getFromLocation blocks the calling thread and asks for at most one
                // address.
                val addresses = geocoder.getFromLocation(geoPoint.lat, geoPoint.lon, 1)
                if (addresses != null && addresses.size > 0) {
                    val address = addresses[0]
                    val displayLocation = StringBuilder()
                    // Example: locality Lyon with countryName France gives Lyon, France. No
                    // locality gives France. A locality with no country name leaves a trailing
                    // comma and space.
                    val city = address?.locality ?: ""

                    if (address != null && activity != null && !activity.isFinishing) {
                        // onNamed gets the country code and name even when the display name built
                        // below ends up empty.
                        listener.onNamed(address.countryCode, address.countryName)
                    }

                    if (city != null && city != "") {
                        displayLocation.append(city)
                        displayLocation.append(", ")
                    }
                    val state = if (address != null) address.countryName else ""
                    if (state != null && state != "") {
                        displayLocation.append(state)
                    }

                    // With no address returned, locationName keeps its earlier value, such as the
                    // stored user location.
                    locationName = displayLocation.toString()
                }

                if (activity != null && !activity.isFinishing) {
                    // Reached after a lookup with or without addresses, but not after an
                    // IOException, which is only printed.
                    listener.onLocation(geoPoint, locationName)
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun updateLocation(location: Location?) {
        if (!locationReceived) {
            // Exact zero in either coordinate counts as no fix, so points on the equator or the
            // prime meridian are also rejected.
            if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
                locationReceived = true

                geoPoint.lat = String.format(Locale.ENGLISH, "%.4f", location.latitude).toDouble()
                geoPoint.lon = String.format(Locale.ENGLISH, "%.4f", location.longitude).toDouble()

                // Compared with the first stored row, which saveGeoPoint keeps as the only one.
                val savedRealmGeoPoint = realm.where(RealmGeoPoint::class.java).findFirst()

                // A new point is saved and uploaded only when none is stored or the distance from
                // the stored one exceeds 1000; smaller moves are only geocoded.
                if (savedRealmGeoPoint == null || AppUtils.distanceInMeters(savedRealmGeoPoint.geoPoint, geoPoint) > 1000) {
                    // executeTransaction supplies the write transaction that saveGeoPoint
                    // requires.
                    realm.executeTransaction { t ->
                        saveGeoPoint(t)
                    }

                    val callback = object : CompletionCallback {
                        override fun onError(throwable: Throwable) {
                            throwable.message
                        }

                        override fun onComplete() {}
                    }
                    val request = UpdateGeoPointRequest()
                    request.setUserId(session.userId)
                    request.setUserToken(session.userToken)
                    request.setAppId(session.appId)
                    request.setGeoPoint(geoPoint)
                    "updateUserGeoPoint $request"
                    // session.userId goes both as the first argument and inside the request body,
                    // and the callback discards any failure.
                    val completable = session.userApiService.updateUserGeoPoint(session.userId, request)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    val observer = CompletionCallbackJoin(session, callback)
                    completable.subscribe(observer)
                }
                // Geocoding runs on every accepted fix, saved or not. Stopping afterwards ends GPS
                // updates, and locationReceived already blocks any further fixes.
                reverseGeocode(geoPoint)
                stopLocationUpdates()
            }
        }
    }
}
