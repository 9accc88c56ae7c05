/*
 * Wraps a single string as a Realm object with no primary key, so several stored objects may hold
 * the same name.
 */
package com.zaldelor.model.realmobj;

import io.realm.RealmObject;

public class RealmString extends RealmObject {
    public String name;

    public RealmString() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmString(String name) {
        this.name = name;
    }
}
