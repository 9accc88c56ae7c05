package app.search.listeners

import app.callbacks2.LocationCallback
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.model.`object`.GeoPoint

/**
 * Location callback for institute search activity: stores the geo point from location callback.
 */
class InstituteLocationListener(val activity: InstituteSearchActivity) : LocationCallback {

    /**
     * Only the geo point is kept. The location text is dropped.
     */
    override fun onLocation(geoPoint: GeoPoint, location: String?) {
        activity.geoPoint = geoPoint
    }

    /**
     * Named place and city are ignored, and so is completion.
     */
    override fun onNamed(location: String?, city: String?) {}

    override fun onDone() {}
}
