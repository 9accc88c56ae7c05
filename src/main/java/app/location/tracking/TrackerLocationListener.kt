package app.location.tracking

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

/**
 * Hands the fixes of the GPS updates LocationTracker registers back to it; provider and status
 * changes are not acted on.
 */
class TrackerLocationListener(private val tracker: LocationTracker) : LocationListener {

    override fun onLocationChanged(location: Location) {
        tracker.updateLocation(location)
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
