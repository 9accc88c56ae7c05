/*
 * Persists a business's geofencing details in Realm and converts them to and from the
 * GeofencingInfo model. The GeofencingInfo constructor copies each field and wraps a present point
 * in a new RealmGeoPoint. getGeoFencingInfo reverses this into a fresh GeofencingInfo with its own
 * GeoPoint, and copies nothing at all when businessId is null or empty. The getters and setters
 * delegate to the realmGet$/realmSet$ accessors so managed proxies read and write the database.
 */
package com.zaldelor.model.realmobj;

import android.text.TextUtils;

import com.zaldelor.model.object.GeoPoint;
import com.zaldelor.model.response.GeofencingInfo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxyInterface;

public class RealmGeofencingInfo extends RealmObject implements com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxyInterface {

    public String businessName;
    public String businessLogo;
    public String businessPlace;
    /**
     * Realm keys rows by businessId, so each stored business needs a distinct id; it is also the
     * field getGeoFencingInfo checks before copying anything.
     */
    @PrimaryKey
    public String businessId;
    public String businessWallPaper;
    /**
     * A link to a separate RealmGeoPoint object rather than two plain columns; it stays null when
     * the source GeofencingInfo had no point.
     */
    public RealmGeoPoint geoPoint;


    public  RealmGeofencingInfo(){
        // managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getBusinessId() {
        return realmGet$businessId();
    }

    public String getBusinessLogo() {
        return realmGet$businessLogo();
    }

    public String getBusinessName() {
        return realmGet$businessName();
    }

    public String getBusinessPlace() {
        return realmGet$businessPlace();
    }

    public String getBusinessWallPaper() {
        return realmGet$businessWallPaper();
    }

    public GeofencingInfo getGeoFencingInfo(){
        GeofencingInfo geofencingInfo = new GeofencingInfo();
        // TextUtils.isEmpty is true for null and for "", so a row with businessId "" returns a
        // GeofencingInfo whose fields are all left at their defaults, even if a name or logo was
        // stored.
        if(!TextUtils.isEmpty((realmGet$businessId()))){
            geofencingInfo.setBusinessId(realmGet$businessId());
            geofencingInfo.setBusinessLogo(realmGet$businessLogo());
            geofencingInfo.setBusinessName(realmGet$businessName());
            geofencingInfo.setBusinessWallPaper(realmGet$businessWallPaper());
            geofencingInfo.setBusinessPlace(realmGet$businessPlace());
            // Copies the coordinates into a new GeoPoint instead of calling
            // RealmGeoPoint.getGeoPoint; the result holds the same lat and lon, and with no stored
            // point the returned geo point is simply not set.
            if(realmGet$geoPoint() != null){
                GeoPoint point = new GeoPoint();
                point.setLat(realmGet$geoPoint().getLat());
                point.setLon(realmGet$geoPoint().getLon());
                geofencingInfo.setGeoPoint(point);
            }
        }
        return geofencingInfo;
    }

    public RealmGeoPoint getGeoPoint() {
        return realmGet$geoPoint();
    }

    public void setBusinessId(String businessId) {
        realmSet$businessId(businessId);
    }

    public void setBusinessLogo(String businessLogo) {
        realmSet$businessLogo( businessLogo);
    }

    public void setBusinessName(String businessName) {
        realmSet$businessName(businessName);
    }

    public void setBusinessPlace(String businessPlace) {
        realmSet$businessPlace(businessPlace);
    }

    public void setBusinessWallPaper(String businessWallPaper) {
        realmSet$businessWallPaper(businessWallPaper);
    }

    public void setGeoPoint(RealmGeoPoint geoPoint) {
        realmSet$geoPoint(geoPoint);
    }

    /**
     * geofencingInfo must not be null; its businessId is written without a check, so an empty id
     * is stored and later makes getGeoFencingInfo return an empty object.
     */
    public RealmGeofencingInfo(GeofencingInfo geofencingInfo){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$businessId(geofencingInfo.getBusinessId());
        realmSet$businessLogo(geofencingInfo.getBusinessLogo());
        realmSet$businessName(geofencingInfo.getBusinessName());
        realmSet$businessPlace(geofencingInfo.getBusinessPlace());
        realmSet$businessWallPaper(geofencingInfo.getBusinessWallPaper());
        if (geofencingInfo.getGeoPoint() != null) {
            realmSet$geoPoint(new RealmGeoPoint(geofencingInfo.getGeoPoint()));
        }
    }

    @Override
    public String realmGet$businessId() {
        return businessId;
    }

    @Override
    public String realmGet$businessLogo() {
        return businessLogo;
    }

    @Override
    public String realmGet$businessName() {
        return businessName;
    }

    @Override
    public String realmGet$businessPlace() {
        return businessPlace;
    }

    @Override
    public String realmGet$businessWallPaper() {
        return businessWallPaper;
    }

    @Override
    public RealmGeoPoint realmGet$geoPoint() {
        return geoPoint;
    }

    @Override
    public void realmSet$businessId(String businessId) {
        this.businessId = businessId;
    }

    @Override
    public void realmSet$businessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    @Override
    public void realmSet$businessName(String businessName) {
        this.businessName = businessName;
    }

    @Override
    public void realmSet$businessPlace(String businessPlace) {
        this.businessPlace = businessPlace;
    }

    @Override
    public void realmSet$businessWallPaper(String businessWallPaper) {
        this.businessWallPaper = businessWallPaper;
    }

    @Override
    public void realmSet$geoPoint(RealmGeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }
}
