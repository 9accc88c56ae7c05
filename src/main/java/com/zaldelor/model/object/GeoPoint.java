package com.zaldelor.model.object;

import java.io.Serializable;

/**
 * A latitude/longitude pair as the server sends and takes it ({"lat": .., "lon": ..}). The point
 * 0,0 stands for "no location": a new GeoPoint() is empty until both are set.
 */
public class GeoPoint implements Serializable {

    private double lat;
    private double lon;

    public GeoPoint() {
    }

    public GeoPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /** True for the point 0,0, the value of a point that was never set. */
    public boolean isEmpty() {
        return lat == 0.0 && lon == 0.0;
    }

    /** A set point whose latitude lies in -90..90 and longitude in -180..180. */
    public boolean isValid() {
        return !isEmpty() && lat >= -90.0 && lat <= 90.0 && lon >= -180.0 && lon <= 180.0;
    }
}
