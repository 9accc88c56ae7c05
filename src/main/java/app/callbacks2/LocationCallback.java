/*
 * Callback interface with three methods: onLocation gets a GeoPoint with a description, onNamed
 * gets a postal code with a city, and onDone takes no arguments.
 */
package app.callbacks2;

import com.zaldelor.model.object.GeoPoint;

public interface LocationCallback {
    void onLocation(GeoPoint point, String description);
    void onNamed(String postalCode, String city);
    void onDone();
}
