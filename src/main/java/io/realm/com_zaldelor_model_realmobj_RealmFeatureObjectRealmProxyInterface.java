package io.realm;

/**
 * The interface Realm's annotation processor generates for
 * com.zaldelor.model.realmobj.RealmFeatureObject, which the model implements. Written by hand: it
 * declares the realmGet$/realmSet$ accessors the model holds.
 */
public interface com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxyInterface {
    public abstract String realmGet$name();
    public abstract void realmSet$name(String name);
    public abstract String realmGet$description();
    public abstract void realmSet$description(String description);
}
