/*
 * Stores the location reported to people search as its searchCoordinate; the done and city-name
 * callbacks do nothing, and the address is ignored.
 */
package app.search.listeners

import app.callbacks2.LocationCallback
import com.zaldelor.activities.search.PeopleSearchActivity
import com.zaldelor.model.`object`.GeoPoint

class PeopleSearchLocationListener(private val activity: PeopleSearchActivity) : LocationCallback {

    override fun onDone() {

    }

    override fun onNamed(city: String, state: String) {

    }

    override fun onLocation(location: GeoPoint, address: String?) {
        activity.searchCoordinate = location
    }

}
