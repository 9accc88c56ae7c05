package io.realm;

import com.zaldelor.model.realmobj.RealmGeoPoint;

/**
 * The interface Realm's annotation processor generates for
 * com.zaldelor.model.realmobj.RealmGeofencingInfo, which the model implements. Written by hand: it
 * declares the realmGet$/realmSet$ accessors the model holds.
 */
public interface com_zaldelor_model_realmobj_RealmGeofencingInfoRealmProxyInterface {
    public abstract String realmGet$businessName();
    public abstract void realmSet$businessName(String businessName);
    public abstract String realmGet$businessLogo();
    public abstract void realmSet$businessLogo(String businessLogo);
    public abstract String realmGet$businessPlace();
    public abstract void realmSet$businessPlace(String businessPlace);
    public abstract String realmGet$businessId();
    public abstract void realmSet$businessId(String businessId);
    public abstract String realmGet$businessWallPaper();
    public abstract void realmSet$businessWallPaper(String businessWallPaper);
    public abstract RealmGeoPoint realmGet$geoPoint();
    public abstract void realmSet$geoPoint(RealmGeoPoint geoPoint);
}
