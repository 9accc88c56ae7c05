/*
 * Handles location results for the menu screen. A fresh location triggers a request for geofencing
 * info around that point, at most once while hasFlag stays set, and the returned list goes to
 * GeofenceRegistrationListener. activity.location itself is taken from the stored RealmGeoPoint.
 */
package app.listeners

import app.callbacks2.LocationCallback
import app.util.ListResultObserver
import app.util2.AppHelpers
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.realmobj.RealmGeoPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class MenuLocationListener(private val activity: MenuActivity) : LocationCallback {

    override fun onLocation(location: GeoPoint, address: String) {
        activity.location = location
        AppHelpers.newBuilderOf("GetGeoLocation ")
                .append(activity.location)
                .toString()
        AppHelpers.newBuilderOf("geoPoint ").append(activity.location).toString()
        // geoPoint keeps the received point for the request, because activity.location is
        // overwritten just below.
        val geoPoint = activity.location
        if (geoPoint != null) {
            // first returns a RealmGeoPoint at 0.0, 0.0 when nothing is stored, so in that case
            // the location becomes that default's geoPoint.
            activity.location =
                    AppHelpers.queryResults(activity.realm, activity.realm, RealmGeoPoint::class.java)
                            .first(RealmGeoPoint(0.0, 0.0))!!.geoPoint

            if (!activity.hasFlag) {
                // hasFlag is set before the request goes out, so later locations send no further
                // request.
                activity.hasFlag = true
                val genericApis = activity.genericApis
                val userId = activity.userId
                val callback = GeofenceRegistrationListener(activity)
                val requestObject = JSONObject()
                // A JSONException is printed, and the request is still sent with the fields put so
                // far. geoPoint is serialized with gson and nested as a JSON object.
                try {
                    requestObject.put("appId", genericApis.appId)
                    requestObject.put("userId", userId)
                    requestObject.put("userToken", genericApis.userToken)
                    requestObject.put("geoPoint", JSONObject(genericApis.gson.toJson(geoPoint)))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppHelpers.buildMessage("getGeofencingInfoAPI ", requestObject)
                // Subscribes on the io scheduler, delivers on the main thread and is added to
                // activity.disposables. ListResultObserver gets the response, with the
                // GeofenceRegistrationListener as its callback.
                activity.disposables.add(genericApis.userApiService.getGeofencingInfo(
                        userId,
                        requestObject.toString()
                                .toRequestBody("application/json; charset=utf-8".toMediaType())
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ListResultObserver(genericApis, callback)))
            }
        }
    }

    override fun onNamed(title: String, address: String) {

    }

    override fun onDone() {
        // When locating ends, the location falls back to the stored RealmGeoPoint, or to the 0.0,
        // 0.0 default when none is stored.
        activity.location =
                AppHelpers.queryResults(activity.realm, activity.realm, RealmGeoPoint::class.java)
                        .first(RealmGeoPoint(0.0, 0.0))?.geoPoint

        AppHelpers.newBuilderOf("GetGeoLocation noInternet ")
                .append(activity.location)
                .toString()
    }
}
