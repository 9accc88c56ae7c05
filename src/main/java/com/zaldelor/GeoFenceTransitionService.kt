/*
 * Turns geofence transitions into a notification and a visit report. handleGeofenceEvent is
 * reached from the broadcast receiver or from onHandleIntent. For each triggering fence it looks
 * up the stored RealmGeofencingInfo, downloads the business images, and on a dwell transition
 * calls sendNotification. sendNotification posts the notification, deletes the stored record,
 * removes the geofence and reports the visit, so a business is announced at most once until it is
 * stored again. A single Realm instance, opened when the companion is first used, serves all these
 * calls.
 */
package com.zaldelor

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import app.NoOpObserver
import app.util.CompletableObserverD
import app.util.GenericApis
import app.util.ImageUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.model.realmobj.RealmGeofencingInfo
import com.zaldelor.model.response.GeofencingInfo
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

class GeoFenceTransitionService :IntentService(TAG){


    companion object {
        private val TAG = GeoFenceTransitionService::class.java.simpleName
        /**
         * Every query and write below runs on this one instance, and a Realm instance may only be
         * used on the thread that opened it.
         */
        private val realm = Realm.getDefaultInstance()

        @JvmStatic
        fun handleGeofenceEvent(context: Context, geofencingEvent: GeofencingEvent) {
            // An event with an error code yields no notification and changes no record.
            if (geofencingEvent.hasError()) {
                return
            }

            val transition = geofencingEvent.geofenceTransition

            val triggeredGeoFences = geofencingEvent.triggeringGeofences

            val message = "onHandleIntent $triggeredGeoFences"
            val transitionMessage = "geoFenceTransition$transition${geofencingEvent.triggeringLocation}${geofencingEvent.triggeringGeofences}"
            for (fence in triggeredGeoFences.orEmpty()) {
                val fenceMessage = "realmGeofencingInfo $fence"
                val where = realm.where(RealmGeofencingInfo::class.java)
                // The fence's request id is matched against the stored businessId; a fence without
                // a stored record is skipped.
                val realmGeofencingInfo = where.equalTo("businessId", fence.requestId)
                    .findFirst()
                if (realmGeofencingInfo != null) {
                    val geoFencingInfo = realmGeofencingInfo.geoFencingInfo

                    // Both image fields are required, since a null logo or wallpaper throws here,
                    // and the downloads run for every transition type.
                    val businessLogoBitMap = ImageUtils.downloadBitmap(geoFencingInfo?.businessLogo!!)
                    val wallPaperBitMap = ImageUtils.downloadBitmap(realmGeofencingInfo.geoFencingInfo?.businessWallPaper!!)
                    // Enter and exit transitions are ignored; only a dwell posts a notification.
                    if (transition == Geofence.GEOFENCE_TRANSITION_DWELL) {
                        sendNotification(
                            context,
                            realmGeofencingInfo.geoFencingInfo,
                            businessLogoBitMap,
                            wallPaperBitMap
                        )
                    }
                }
            }
        }


        private fun sendNotification(
            context: Context, geoFencingInfo: GeofencingInfo,
            bitmap: Bitmap?,
            wallPaperBitMap: Bitmap?
        ) {
            // The redirect screen reads this extra with !!, so it must be set.
            val notifyIntent = Intent(context, GeoFenceRedirectActivity::class.java)
            notifyIntent.putExtra("business_id", geoFencingInfo.businessId)
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mBuilder = NotificationCompat.Builder(context)

            // The manifest parent chain of BusinessDetailActivity is placed beneath the redirect
            // screen, and back navigation from that screen follows it.
            val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(BusinessDetailActivity::class.java)
            stackBuilder.addNextIntent(notifyIntent)
            // Request code 0 with FLAG_UPDATE_CURRENT gives every business the same PendingIntent,
            // and each call replaces its business_id extra.
            val notifyPendingIntent: PendingIntent =
                stackBuilder.getPendingIntent(
                    0, PendingIntent.FLAG_UPDATE_CURRENT
                )


            mBuilder.setSmallIcon(R.drawable.gc_logo)
            // For a business named "ABC", the text reads "Stay updated on abc institute. Click to
            // know more".
            mBuilder.setContentText(
                StringBuilder("Stay updated on ").append(
                    geoFencingInfo.businessName!!.toLowerCase(Locale.ENGLISH)
                ).append(" institute. ")
                    .append("Click to know more")
                    .toString()
            )
            mBuilder.setContentIntent(notifyPendingIntent)
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
            val CHANNEL_ID = "channel_01"
            mBuilder.setChannelId(CHANNEL_ID)
            mBuilder.setAutoCancel(true)
            // Without a logo the notification stays plain text; the wallpaper is shown only
            // together with a logo.
            if (bitmap != null) {
                mBuilder.setLargeIcon(bitmap)
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                bigPictureStyle.bigLargeIcon(bitmap)
                bigPictureStyle.setBigContentTitle(
                    StringBuilder("Click to get more information on ")
                        .append(geoFencingInfo.businessName!!.toLowerCase()).toString()
                )
                if (wallPaperBitMap != null) bigPictureStyle.bigPicture(wallPaperBitMap)
                mBuilder.setStyle(bigPictureStyle)
            }
            // Channels exist only from Android O; creating a channel that already exists leaves
            // its settings unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel(CHANNEL_ID, "Geofence", importance)
                mChannel.enableLights(true)
                mNotificationManager.createNotificationChannel(mChannel)
            }


            // The fixed id 0 makes each new notification replace the previous one, so two
            // businesses in a row leave only the second on screen.
            mNotificationManager.notify(0, mBuilder.build())
            // The record must still exist, because findFirst()!! throws if it was already deleted.
            realm.beginTransaction()
            val realmGeofencingInfo = realm.where(RealmGeofencingInfo::class.java)
            realmGeofencingInfo.equalTo("businessId", geoFencingInfo.businessId).findFirst()!!
                .deleteFromRealm()
            realm.commitTransaction()
            val ids = ArrayList<String>()
            ids.add(geoFencingInfo.businessId!!)
            val client = LocationServices.getGeofencingClient(context)
            client.removeGeofences(ids)

            // Tell the backend that the user visited this business
            val genericApis = GenericApis(context)
            val businessId = geoFencingInfo.businessId!!
            val callback = NoOpObserver()
            // The JSON body holds the user's id, token and app id; a JSONException is only
            // printed, and the fields already put are kept.
            val requestObject = JSONObject()
            try {
                requestObject.put("userId", genericApis.userId)
                requestObject.put("userToken", genericApis.userToken)
                requestObject.put("appId", genericApis.appId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val requestMessage = "updateVisitorsAPI $requestObject"
            // The request runs on the io scheduler, and its result reaches CompletableObserverD on
            // the main thread, with a NoOpObserver as the callback.
            val updateVisitors = genericApis.userApiService.updateVisitors(
                businessId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = CompletableObserverD(genericApis, callback)
            updateVisitors.subscribe(observer)

        }



    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent, or one without a geofencing event, is ignored.
        val geofencingEvent = GeofencingEvent.fromIntent(intent ?: return) ?: return
        handleGeofenceEvent(this, geofencingEvent)
    }



}
