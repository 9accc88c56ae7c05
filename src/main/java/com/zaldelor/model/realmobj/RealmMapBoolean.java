/*
 * Holds one name paired with a nullable Boolean, kept in the field description, as a Realm row;
 * with no primary key, several rows may share a name.
 */
package com.zaldelor.model.realmobj;

import io.realm.RealmObject;

public class RealmMapBoolean extends RealmObject {

    public String name;
    public Boolean description;

    public RealmMapBoolean() {
    }

    public RealmMapBoolean(String name, Boolean description) {
        this.name = name;
        this.description = description;
    }

    public Boolean getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setDescription(Boolean description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
