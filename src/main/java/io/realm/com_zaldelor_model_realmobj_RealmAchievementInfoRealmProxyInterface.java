package io.realm;

/**
 * The interface Realm's annotation processor generates for
 * com.zaldelor.model.realmobj.RealmAchievementInfo, which the model implements. Written by hand:
 * it declares the realmGet$/realmSet$ accessors the model holds.
 */
public interface com_zaldelor_model_realmobj_RealmAchievementInfoRealmProxyInterface {
    public abstract String realmGet$id();
    public abstract void realmSet$id(String id);
    public abstract String realmGet$title();
    public abstract void realmSet$title(String title);
    public abstract String realmGet$description();
    public abstract void realmSet$description(String description);
    public abstract String realmGet$professionId();
    public abstract void realmSet$professionId(String professionId);
    public abstract long realmGet$achievedOn();
    public abstract void realmSet$achievedOn(long achievedOn);
    public abstract RealmList realmGet$group();
    public abstract void realmSet$group(RealmList group);
}
