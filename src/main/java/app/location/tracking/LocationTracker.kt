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

import c.i.a.c.j.b
import c.i.a.c.q.g_2
import c.i.a.c.q.l_2

import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.business.UpdateGeoPointRequest
import com.zaldelor.model.response.User

import g.b.a.h_2

import io.realm.RealmQuery

import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Resolves one location fix per instance, saves it locally, reports it to the server when it has
 * moved, and reverse-geocodes it for the listener. Listener calls in reverseGeocode are skipped
 * once the activity is finishing.
 */
open class LocationTracker(
    val activity: Activity,
    val listener: LocationCallback
) {

    var locationManager: LocationManager? = null
    val session: GenericApis = GenericApis(activity)
    val realm: l.b.t = l.b.t.v()
    /**
     * Makes updateLocation handle only the first usable fix. It is never reset, so later fixes
     * from any source are ignored.
     */
    var locationReceived: Boolean = false
    val geoPoint: GeoPoint = GeoPoint()

    var locationListener: LocationListener? = TrackerLocationListener(this)

    var locationClient: b? = null

    /**
     * Starts as the signed-in user's stored location, with null turned into "". It is replaced
     * only when geocoding returns an address.
     */
    var locationName: String? = ""

    init {
        locationClient = c.i.a.c.j.i_2.a(activity)

        // stored location name of the signed-in user
        val rim = l.b.t.v()
        rim.b()
        val query = RealmQuery(rim, User::class.java)
        query.d("id", PreferenceStore(activity).getUserId())
        val futureUserRim: User? = query.f()

        locationName = futureUserRim?.location
        if (locationName == null) {
            locationName = ""
        }

        // Any network in the CONNECTED state counts. With none, listener.onDone() is called and no
        // location is requested at all.
        var noConnection = true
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

        if (noConnection) {
            listener.onDone()
        } else {
            requestLocationUpdates()
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        if (g.z.s_2.k0(activity)) {
            try {
                if (locationManager == null) {
                    locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                }
                if (locationManager != null && locationListener != null) {

                    // With both providers off, the user is asked to open settings, and returning
                    // with request code 399 retries through onActivityResult. GPS updates are
                    // registered only when both providers are on. With exactly one on, only the
                    // location-client path below runs.
                    if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                        showLocationSettingsDialog()

                    } else if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        // GPS updates come at most every 5000 ms and 10 m. The network provider's
                        // last known location is tried right away; it may be null, which
                        // updateLocation ignores.
                        locationManager!!.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            5000,
                            10f,
                            locationListener!!
                        )
                        updateLocation(locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER))
                    }
                }

                // last known location of the location client, delivered while the activity is alive
                val lastLocationTask = locationClient!!.d() as c.i.a.c.q.j0<Location>
                val onSuccess = g_2<Location> { location ->
                    if (location != null) {
                        updateLocation(location)
                    }
                }
                val executor: Executor = l_2.a
                c.i.a.c.q.k0.a(executor)
                val successListener = c.i.a.c.q.b0(executor, onSuccess)
                lastLocationTask.b.b(successListener)
                c.i.a.c.q.j0.a.j(activity).k(successListener)
                lastLocationTask.t()
            } catch (ignored: SecurityException) {
            }

        }
    }

    fun showLocationSettingsDialog() {
        val dialogBuilder = h_2.a(activity)
        val params = dialogBuilder.a
        params.h = "Enable location services for accurate data. Do you want to enable it?"
        params.m = false
        params.i = "Yes"
        params.j = DialogInterface.OnClickListener { _, _ ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // 399 must match the case handled in onActivityResult.
            activity.startActivityForResult(intent, 399)
        }
        params.k = "No"
        params.l = CancelClickListener


        val optionsDialog = dialogBuilder.a()
        optionsDialog.show()

        optionsDialog.c(DialogInterface.BUTTON_POSITIVE).textSize = 14f
        optionsDialog.c(DialogInterface.BUTTON_NEGATIVE).textSize = 14f
    }

    open fun loadSavedLocation() {
        // Falls back to the saved point only while no live fix has filled geoPoint. The saved
        // point is geocoded only if it is non-empty.
        if (geoPoint.isEmpty()) {
            val geoPoint = (c.d.b.a.a.f(realm, realm, RealmGeoPoint::class.java).d(RealmGeoPoint(0.0, 0.0)) as RealmGeoPoint).geoPoint
            if (!geoPoint.isEmpty()) {
                reverseGeocode(geoPoint)
            }
        }
    }

    /**
     * Keeps at most one RealmGeoPoint row. Callers must pass a realm inside a write transaction,
     * as updateLocation does through realm.t.
     */
    open fun saveGeoPoint(realm: l.b.t) {
        // remove every saved point, then insert the current one
        realm.b()
        // Partially synchronized Realms are rejected before anything is cleared.
        if (realm.d.isPartial()) {
            throw IllegalStateException("This API is not supported by partially synchronized Realms. Either unsubscribe using 'Realm.unsubscribeAsync()' or delete the objects using a query and 'RealmResults.deleteAllFromRealm()'")
        }
        val table = realm.i.f(RealmGeoPoint::class.java)
        val partial = realm.d.isPartial()
        table.a()
        table.nativeClear(table.a_5, partial)
        val realmGeoPoint = RealmGeoPoint(geoPoint)
        realm.e()
        realm.b_3.j.i(realm, realmGeoPoint, HashMap())
    }

    /**
     * Only request code 399 is handled. Updates are not restarted once the activity is finishing.
     */
    open fun onActivityResult(requestCode: Int) {
        when (requestCode) {
            399 -> if (activity != null && !activity.isFinishing) {
                requestLocationUpdates()
            }
        }
    }

    /**
     * Nulling locationListener also stops later requestLocationUpdates calls from registering GPS
     * updates, since that path checks for it.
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

    /**
     * Geocoder.getFromLocation is synchronous and runs on the calling thread. Only the first
     * result is used. With no address, onLocation still fires with the previous locationName. On
     * IOException, onLocation is not called.
     */
    fun reverseGeocode(geoPoint: GeoPoint?) {
        if (geoPoint != null && geoPoint.isValid && Geocoder.isPresent()) {
            val geocoder = Geocoder(activity, Locale.getDefault())
            try {
                val addresses = geocoder.getFromLocation(geoPoint.lat, geoPoint.lon, 1)
                if (addresses != null && addresses.size > 0) {
                    val address = addresses[0]
                    val displayLocation = StringBuilder()
                    val city = address?.locality ?: ""

                    if (address != null && activity != null && !activity.isFinishing) {
                        listener.onNamed(address.countryCode, address.countryName)
                    }

                    // Example: locality "Lyon" and country "France" give "Lyon, France". With no
                    // locality, only the country name is used.
                    if (city != null && city != "") {
                        displayLocation.append(city)
                        displayLocation.append(", ")
                    }
                    // The country name, not a state, fills the second part.
                    val state = if (address != null) address.countryName else ""
                    if (state != null && state != "") {
                        displayLocation.append(state)
                    }

                    locationName = displayLocation.toString()
                }

                if (activity != null && !activity.isFinishing) {
                    listener.onLocation(geoPoint, locationName)
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A zero in either coordinate is treated as no fix and leaves locationReceived false.
     */
    fun updateLocation(location: Location?) {
        if (!locationReceived) {
            if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
                locationReceived = true

                geoPoint.lat = String.format(Locale.ENGLISH, "%.4f", location.latitude).toDouble()
                geoPoint.lon = String.format(Locale.ENGLISH, "%.4f", location.longitude).toDouble()

                realm.b()
                val savedRealmGeoPoint = RealmQuery(realm, RealmGeoPoint::class.java).f()

                // Saving and the server update happen only when nothing is saved yet or the new
                // fix is more than 1000 m from the saved one. Smaller moves write and send
                // nothing.
                if (savedRealmGeoPoint == null || AppUtils.distanceInMeters(savedRealmGeoPoint.geoPoint, geoPoint) > 1000) {
                    realm.t { t ->
                        saveGeoPoint(t)
                    }

                    val callback = object : CompletionCallback {
                        override fun onError(throwable: Throwable) {
                            // Server failures are dropped; the local save has already happened.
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
                    val completable = session.userApiService.updateUserGeoPoint(session.userId, request)
                        .d(l.a.x.a.a_5).a(l.a.s.a.a.a())
                    val observer = CompletionCallbackJoin(session, callback)
                    completable.b(observer)
                }
                // Geocoding runs for every accepted fix, even when nothing was saved. Updates then
                // stop, giving one fix per instance.
                reverseGeocode(geoPoint)
                stopLocationUpdates()
            }
        }
    }
}
