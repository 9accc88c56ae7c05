/*
 * Stores eight yes/no flags per user as one Realm row, keyed by user id. Every constructor starts
 * all flags at true. The copy constructor then replaces them with the source row's values, and the
 * setters change single flags afterward. Getters and setters only read and write the public
 * fields. toString prints the id and all eight flags on one line.
 */
package com.zaldelor.model.realmobj;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmLocalTaskList extends RealmObject {

    /**
     * Primary key: Realm allows at most one row for each userId value.
     */
    @PrimaryKey
    public String userId;

    public boolean hasEmail;

    public boolean hasMobile;

    public boolean hasEducationInfo;

    public boolean hasProfessionInfo;

    public boolean hasSyncedContact;

    public boolean hasExpertise;

    public boolean hasRecentlyReviewed;

    public boolean hasCreatedActivity;


    /**
     * Example: new RealmLocalTaskList("u1") yields userId "u1" with all eight flags true; no
     * constructor here sets a flag to false.
     */
    public RealmLocalTaskList(String userId) {
        this.hasEmail = true;
        this.hasMobile = true;
        this.hasEducationInfo = true;
        this.hasProfessionInfo = true;
        this.hasSyncedContact = true;
        this.hasExpertise = true;
        this.hasRecentlyReviewed = true;
        this.hasCreatedActivity = true;
        this.userId = userId;
    }

    /**
     * Builds an unmanaged copy of another row. The true defaults are written first, then the id
     * and each of the eight flags are overwritten from the source. So a source with hasEmail false
     * gives a copy with hasEmail false and every other flag as in the source. A null source throws
     * NullPointerException at the first getter call.
     */
    public RealmLocalTaskList(RealmLocalTaskList realmLocalTaskList) {
        this.hasEmail = true;
        this.hasMobile = true;
        this.hasEducationInfo = true;
        this.hasProfessionInfo = true;
        this.hasSyncedContact = true;
        this.hasExpertise = true;
        this.hasRecentlyReviewed = true;
        this.hasCreatedActivity = true;
        this.userId = realmLocalTaskList.getUserId();
        this.hasEmail = realmLocalTaskList.isHasEmail();
        this.hasMobile = realmLocalTaskList.isHasMobile();
        this.hasEducationInfo = realmLocalTaskList.isHasEducationInfo();
        this.hasProfessionInfo = realmLocalTaskList.isHasProfessionInfo();
        this.hasSyncedContact = realmLocalTaskList.isHasSyncedContact();
        this.hasExpertise = realmLocalTaskList.isHasExpertise();
        this.hasRecentlyReviewed = realmLocalTaskList.isHasRecentlyReviewed();
        this.hasCreatedActivity = realmLocalTaskList.isHasCreatedActivity();
    }

    /**
     * Realm needs a public no-argument constructor to create objects itself. This one leaves
     * userId null and sets every flag to true, like the other constructors.
     */
    public RealmLocalTaskList() {
        this.hasEmail = true;
        this.hasMobile = true;
        this.hasEducationInfo = true;
        this.hasProfessionInfo = true;
        this.hasSyncedContact = true;
        this.hasExpertise = true;
        this.hasRecentlyReviewed = true;
        this.hasCreatedActivity = true;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isHasEmail() {
        return hasEmail;
    }

    public boolean isHasMobile() {
        return hasMobile;
    }

    public boolean isHasEducationInfo() {
        return hasEducationInfo;
    }

    public boolean isHasProfessionInfo() {
        return hasProfessionInfo;
    }

    public boolean isHasSyncedContact() {
        return hasSyncedContact;
    }

    public boolean isHasExpertise() {
        return hasExpertise;
    }

    public boolean isHasRecentlyReviewed() {
        return hasRecentlyReviewed;
    }

    public boolean isHasCreatedActivity() {
        return hasCreatedActivity;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }

    public void setHasMobile(boolean hasMobile) {
        this.hasMobile = hasMobile;
    }

    public void setHasEducationInfo(boolean hasEducationInfo) {
        this.hasEducationInfo = hasEducationInfo;
    }

    public void setHasProfessionInfo(boolean hasProfessionInfo) {
        this.hasProfessionInfo = hasProfessionInfo;
    }

    public void setHasSyncedContact(boolean hasSyncedContact) {
        this.hasSyncedContact = hasSyncedContact;
    }

    public void setHasExpertise(boolean hasExpertise) {
        this.hasExpertise = hasExpertise;
    }

    public void setHasRecentlyReviewed(boolean hasRecentlyReviewed) {
        this.hasRecentlyReviewed = hasRecentlyReviewed;
    }

    public void setHasCreatedActivity(boolean hasCreatedActivity) {
        this.hasCreatedActivity = hasCreatedActivity;
    }

    @Override
    public String toString() {
        // Output looks like RealmLocalTaskList{userId='u1', hasEmail=true, ...}; a null id prints
        // as null inside the quotes.
        return "RealmLocalTaskList{" +
                "userId='" + userId + '\'' +
                ", hasEmail=" + hasEmail +
                ", hasMobile=" + hasMobile +
                ", hasEducationInfo=" + hasEducationInfo +
                ", hasProfessionInfo=" + hasProfessionInfo +
                ", hasSyncedContact=" + hasSyncedContact +
                ", hasExpertise=" + hasExpertise +
                ", hasRecentlyReviewed=" + hasRecentlyReviewed +
                ", hasCreatedActivity=" + hasCreatedActivity +
                '}';
    }
}
