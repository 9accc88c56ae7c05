/*
 * Declares one getter and setter pair for each persisted field of RealmGetEntityTagResponse. The
 * pairs are implemented by the model and overridden by Realm's generated proxy. Every field except
 * the two lists is a String, entityType included.
 */
package io.realm;

/**
 * The interface Realm's annotation processor generates for
 * com.zaldelor.model.realmobj.RealmGetEntityTagResponse, which the model implements. Written by
 * hand: it declares the realmGet$/realmSet$ accessors the model holds.
 */
public interface com_zaldelor_model_realmobj_RealmGetEntityTagResponseRealmProxyInterface {
    public abstract String realmGet$userId();
    public abstract void realmSet$userId(String userId);
    public abstract String realmGet$entityId();
    public abstract void realmSet$entityId(String entityId);
    public abstract String realmGet$entityName();
    public abstract void realmSet$entityName(String entityName);
    public abstract String realmGet$entityProfilePic();
    public abstract void realmSet$entityProfilePic(String entityProfilePic);
    public abstract String realmGet$entityStatusMessage();
    public abstract void realmSet$entityStatusMessage(String entityStatusMessage);
    public abstract String realmGet$entityType();
    public abstract void realmSet$entityType(String entityType);
    /**
     * entityTags and subEntities are raw RealmList, so these signatures do not check the element
     * type and readers must cast each element.
     */
    public abstract RealmList realmGet$entityTags();
    public abstract void realmSet$entityTags(RealmList entityTags);
    public abstract RealmList realmGet$subEntities();
    public abstract void realmSet$subEntities(RealmList subEntities);
}
