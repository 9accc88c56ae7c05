/*
 * Syncs the device's geofences with a server list of businesses, using the activity's Realm as the
 * record of what is already registered. An id that is in the list but not stored becomes a dwell
 * fence and is saved. A stored id that the list no longer holds is deleted from Realm and removed
 * from the geofencing client. New fences go out in one request, through a PendingIntent to
 * GeoFenceBroadcastReceiver that is kept on the activity for reuse.
 */
package app.listeners

import android.app.PendingIntent
import android.content.Intent
import app.callbacks2.ResultCallback
import app.permissions.PermissionUtils
import app.util2.AppHelpers
import com.zaldelor.GeoFenceBroadcastReceiver
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.model.realmobj.RealmGeofencingInfo
import com.zaldelor.model.response.GeofencingInfo
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import io.realm.Realm

class GeofenceRegistrationListener(private val activity: MenuActivity) : ResultCallback {

    override fun onSuccess(data: Any) {
        val geofences = data as List<GeofencingInfo>
        // An empty list or a missing location permission returns here, before any pruning, so the
        // stored fences stay as they are.
        if (geofences.isEmpty() || !PermissionUtils.hasLocationPermission(activity.activity)) {
            return
        }

        val geofencingClient = LocationServices.getGeofencingClient(activity.activity)

        // Filter newly added fences
        val newGeofences = ArrayList<Geofence>()
        val existingIds = ArrayList<String?>()
        with(activity) {
            val existingFences = AppHelpers
                    .queryResults(realm, realm, RealmGeofencingInfo::class.java)
            for (realmInfo in existingFences) {
                existingIds.add((realmInfo as RealmGeofencingInfo).businessId)
            }
        }
        // Example: stored {A, B} and list {B, C} skip B, register and store C, and leave A in
        // existingIds for deletion. remove drops only one occurrence, so an id repeated in the
        // list is matched once and its second copy is handled as new.
        for (geofence in geofences) {
            if (existingIds.contains(geofence.businessId)) {
                existingIds.remove(geofence.businessId)
                continue
            }
            // Only points other than a zero latitude and longitude are registered, but every new
            // entry is still stored below.
            if (geofence.geoPoint!!.lat != 0.0 || geofence.geoPoint!!.lon != 0.0) {
                val businessId = geofence.businessId!!
                val geoPoint = geofence.geoPoint!!
                // Each fence is a 250 m circle keyed by businessId. It fires after a 60000 ms (one
                // minute) dwell and never expires.
                newGeofences.add(
                        Geofence.Builder()
                                .setRequestId(businessId)
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
                                .setCircularRegion(geoPoint.lat, geoPoint.lon, 250.0f)
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .setNotificationResponsiveness(0)
                                .setLoiteringDelay(60000)
                                .build()
                )
            }
            // Each new entry gets its own transaction, and copyToRealmOrUpdate inserts the row or
            // replaces one with the same primary key.
            activity.realm.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    activity.realm.copyToRealmOrUpdate(RealmGeofencingInfo(geofence))
                }
            })
        }
        if (existingIds.size > 0) {
            // Delete older fences
            activity.realm.beginTransaction()
            // Every id here came from a stored row, so findFirst is expected to find it. The Realm
            // deletion and the client removal use the same id list.
            for (id in existingIds) {
                val fence = activity.realm
                        .where(RealmGeofencingInfo::class.java)
                        .equalTo("businessId", id)
                        .findFirst()
                fence!!.deleteFromRealm()
            }
            activity.realm.commitTransaction()
            geofencingClient.removeGeofences(existingIds)
        }
        if (newGeofences.size > 0) {
            // The builder checks that each fence came from Geofence.Builder and that the list is
            // not empty.
            val geofencingRequest = GeofencingRequest.Builder()
                    .addGeofences(newGeofences)
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
                    .build()
            var pendingIntent = activity.pendingIntent
            if (pendingIntent == null) {
                val intent = Intent(activity, GeoFenceBroadcastReceiver::class.java)
                // Created once with request code 0 and FLAG_UPDATE_CURRENT, then cached on the
                // activity so later syncs reuse the same PendingIntent.
                pendingIntent =
                        PendingIntent.getBroadcast(activity.activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                activity.pendingIntent = pendingIntent
            }
            geofencingClient.addGeofences(geofencingRequest, pendingIntent!!)
                    .addOnSuccessListener(VoidSuccessListener)
                    .addOnFailureListener(LogFailureListener)
        }
    }

    override fun onError(error: Throwable) {
        error.message
    }
}
