/*
 * Implements LocationCallback with all three methods left empty, so completion, location and name
 * events passed to it are ignored.
 */
package app.listeners

import app.callbacks2.LocationCallback
import com.zaldelor.model.`object`.GeoPoint

class NoOpPlaceCallback : LocationCallback {
    override fun onDone() {

    }

    override fun onLocation(geopoint: GeoPoint, source: String) {

    }

    override fun onNamed(name: String, source: String) {

    }
}
