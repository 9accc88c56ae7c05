/*
 * Holds a name and description pair as a Realm object, with getters and setters that go through
 * realmGet$/realmSet$ so a managed proxy reads and writes the stored columns instead of the
 * fields.
 */
package com.zaldelor.model.realmobj;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxyInterface;

public class RealmFeatureObject extends RealmObject implements com_zaldelor_model_realmobj_RealmFeatureObjectRealmProxyInterface {


    /**
     * No primary key is declared, so equal name and description pairs can be stored as separate
     * rows.
     */
    public String name;
    public String description;


    public  RealmFeatureObject(){
        // managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDescription() {
        return realmGet$description() ;
    }

    public String getName() {
        return realmGet$name();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Sets both values through the accessors after the context setup, so a managed instance also
     * receives them; either argument may be null, since nothing checks it.
     */
    public RealmFeatureObject(String name, String description){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name(name);
        realmSet$description(description);
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
