package io.realm;

/**
 * The interface Realm's annotation processor generates for com.zaldelor.model.realmobj.RealmEnum,
 * which the model implements. Written by hand: it declares the realmGet$/realmSet$ accessors the
 * model holds.
 */
public interface com_zaldelor_model_realmobj_RealmEnumRealmProxyInterface {
    public abstract String realmGet$enumDescription();
    public abstract void realmSet$enumDescription(String enumDescription);
}
