/*
 * Stores a latitude and longitude pair in Realm and converts it to and from the GeoPoint model;
 * RealmGeofencingInfo creates it from a GeoPoint and reads its coordinates back through getLat and
 * getLon.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.object.GeoPoint;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zaldelor_model_realmobj_RealmGeoPointRealmProxyInterface;

public class RealmGeoPoint extends RealmObject implements com_zaldelor_model_realmobj_RealmGeoPointRealmProxyInterface {
    public double lat;
    public double lon;

    /**
     * Builds a new detached GeoPoint on each call, so edits to the result never reach the stored
     * row.
     */
    public GeoPoint getGeoPoint() {
        GeoPoint geoPoint = new GeoPoint();
        geoPoint.setLat(realmGet$lat());
        geoPoint.setLon(realmGet$lon());
        return geoPoint;
    }

    public double getLat() {
        return realmGet$lat();
    }

    public double getLon() {
        return realmGet$lon();
    }

    public void setLat(double lat) {
        realmSet$lat(lat);
    }

    public void setLon(double lon) {
        realmSet$lon(lon);
    }

    public RealmGeoPoint(){
        // managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmGeoPoint(GeoPoint geoPoint) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A null geoPoint leaves both coordinates at Java's default 0.0, so new
        // RealmGeoPoint(null) reads back as lat 0.0, lon 0.0, which cannot be told apart from a
        // real point at that position.
        if (geoPoint != null) {
            realmSet$lat(geoPoint.getLat());
            realmSet$lon(geoPoint.getLon());
        }
    }

    public RealmGeoPoint(double lat, double lon){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$lat(lat);
        realmSet$lon(lon);
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public double realmGet$lon() {
        return lon;
    }

    @Override
    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lon(double lon) {
        this.lon = lon;
    }
}
