package io.realm;

/**
 * The interface Realm's annotation processor generates for
 * com.zaldelor.model.realmobj.RealmGeoPoint, which the model implements. Written by hand: it
 * declares the realmGet$/realmSet$ accessors the model holds.
 */
public interface com_zaldelor_model_realmobj_RealmGeoPointRealmProxyInterface {
    public abstract double realmGet$lat();
    public abstract void realmSet$lat(double lat);
    public abstract double realmGet$lon();
    public abstract void realmSet$lon(double lon);
}
