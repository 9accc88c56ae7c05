/*
 * Holds one name paired with a nullable Long, kept in the field description, as a Realm row; with
 * no primary key, rows with equal names can coexist.
 */
package com.zaldelor.model.realmobj;

import io.realm.RealmObject;

public class RealmMapLong extends RealmObject {

    public String name;
    public Long description;

    public RealmMapLong() {
    }

    public RealmMapLong(String name, Long description) {
        this.name = name;
        this.description = description;
    }

    public Long getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setDescription(Long description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
