/*
 * Hands each geofence broadcast to GeoFenceTransitionService.handleGeofenceEvent and drops intents
 * that carry no geofencing event.
 */
package com.zaldelor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.GeofencingEvent

class GeoFenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent) ?: return
        GeoFenceTransitionService.handleGeofenceEvent(context, geofencingEvent)
    }
}
