package io.realm;

/**
 * The interface Realm's annotation processor generates for
 * com.zaldelor.model.realmobj.RealmExperienceInfo, which the model implements. Written by hand: it
 * declares the realmGet$/realmSet$ accessors the model holds.
 */
public interface com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxyInterface {
    public abstract String realmGet$professionId();
    public abstract void realmSet$professionId(String professionId);
    public abstract String realmGet$id();
    public abstract void realmSet$id(String id);
    public abstract String realmGet$designation();
    public abstract void realmSet$designation(String designation);
    public abstract String realmGet$firmName();
    public abstract void realmSet$firmName(String firmName);
    public abstract String realmGet$firmId();
    public abstract void realmSet$firmId(String firmId);
    public abstract String realmGet$description();
    public abstract void realmSet$description(String description);
    public abstract long realmGet$fromDate();
    public abstract void realmSet$fromDate(long fromDate);
    public abstract long realmGet$toDate();
    public abstract void realmSet$toDate(long toDate);
}
