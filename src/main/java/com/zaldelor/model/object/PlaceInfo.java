/*
 * Serializable pairing of a place string with a GeoPoint. It has no equals, hashCode or toString,
 * so comparisons use identity and printing shows the default object form.
 */
package com.zaldelor.model.object;

import java.io.Serializable;

public class PlaceInfo implements Serializable {
    
    public String place;
    public GeoPoint geoPoint;

    public GeoPoint getGeoPoint() {
        return this.geoPoint;
    }
    public String getPlace() {
        return this.place;
    }
    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }
    public void setPlace(String place) {
        this.place = place;
    }
}
