/*
 * Location callback for program search whose only effect is storing the received point on the
 * activity.
 */
package app.search.listeners

import app.callbacks2.LocationCallback
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.model.`object`.GeoPoint

class ProgramsLocationListener(val activity: ProgramsSearchActivity) : LocationCallback {
    override fun onDone() {
    }

    override fun onLocation(location: GeoPoint?,
                            address: String?) {
        // The point is stored even when it is null, and the address is ignored.
        activity.currentGeoPoint = location

    }

    override fun onNamed(label: String?, detail: String?) {

    }

}
