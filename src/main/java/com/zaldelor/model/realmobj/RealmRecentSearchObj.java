/*
 * Holds one recent-search entry for storage in Realm, keyed by a string entity id. It carries
 * display data (icon, name, status), a timestamp, a type wrapped in RealmEnum and a secondary
 * sub-entity id. Every accessor reads or writes a single field with no conversion or validation,
 * so null values pass straight through.
 */
package com.zaldelor.model.realmobj;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmRecentSearchObj extends RealmObject {

    /**
     * Primary key: each stored entry needs a distinct entityId, and this value is what identifies
     * the entry in the store.
     */
    @PrimaryKey
    public String entityId;
    public String searchIcon;
    public String searchName;
    public String searchStatus;
    public Date searchTimeStamp;
    public RealmEnum searchType;
    public String subEntityId;

    public RealmRecentSearchObj() {
    }

    public String getEntityId() {
        return entityId;
    }

    public String getSearchIcon() {
        return searchIcon;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getSearchStatus() {
        return searchStatus;
    }

    public Date getSearchTimeStamp() {
        return searchTimeStamp;
    }

    public RealmEnum getSearchType() {
        return searchType;
    }

    public String getSubEntityId() {
        return subEntityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setSearchIcon(String searchIcon) {
        this.searchIcon = searchIcon;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setSearchStatus(String searchStatus) {
        this.searchStatus = searchStatus;
    }

    public void setSearchTimeStamp(Date searchTimeStamp) {
        this.searchTimeStamp = searchTimeStamp;
    }

    public void setSearchType(RealmEnum searchType) {
        this.searchType = searchType;
    }

    public void setSubEntityId(String subEntityId) {
        this.subEntityId = subEntityId;
    }
}
