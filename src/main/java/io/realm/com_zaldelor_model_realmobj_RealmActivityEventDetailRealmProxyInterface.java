package io.realm;

/**
 * The interface Realm's annotation processor generates for
 * com.zaldelor.model.realmobj.RealmActivityEventDetail, which the model implements. Written by
 * hand: it declares the realmGet$/realmSet$ accessors the model holds.
 */
public interface com_zaldelor_model_realmobj_RealmActivityEventDetailRealmProxyInterface {
    public abstract String realmGet$eventPlaceName();
    public abstract void realmSet$eventPlaceName(String eventPlaceName);
    public abstract String realmGet$eventPlaceAddress();
    public abstract void realmSet$eventPlaceAddress(String eventPlaceAddress);
    public abstract double realmGet$eventPlaceLat();
    public abstract void realmSet$eventPlaceLat(double eventPlaceLat);
    public abstract double realmGet$eventPlaceLng();
    public abstract void realmSet$eventPlaceLng(double eventPlaceLng);
    public abstract long realmGet$eventTimeStamp();
    public abstract void realmSet$eventTimeStamp(long eventTimeStamp);
    public abstract RealmList realmGet$eventAttendeePics();
    public abstract void realmSet$eventAttendeePics(RealmList eventAttendeePics);
}
