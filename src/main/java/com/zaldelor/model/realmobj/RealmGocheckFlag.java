/*
 * Holds a Realm-stored record of boolean flags and a creation time, keyed by a string id. The
 * two-argument constructor copies every flag from an existing record under a new id, or stamps the
 * current time when given none. updateGocheckFlags merges another record into this one, but only
 * by switching five of the flags on. Callers can read the public fields directly as well as
 * through the accessors.
 */
package com.zaldelor.model.realmobj;

import java.util.Calendar;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class RealmGocheckFlag extends RealmObject {
    /**
     * Primary key, so a realm can store at most one record per id value.
     */
    @PrimaryKey
    public String id;
    /**
     * Milliseconds since the epoch when set by the constructor's null branch; left at zero by the
     * no-argument constructor.
     */
    public long createdTime;
    public boolean isNew;
    public boolean contactSynced;
    public boolean profileUpdated;
    public boolean hasProfession;
    public boolean hasActivity;
    public boolean hasMessage;
    public boolean hasFollower;
    public boolean hasFollowing;
    public boolean hasEmail;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads stored
     * objects.
     */
    public RealmGocheckFlag() {
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public boolean isContactSynced() {
        return contactSynced;
    }

    /**
     * The private getters are still callable on other instances here, because Java private access
     * is per class; the merge and the copy constructor rely on this.
     */
    private boolean isHasActivity() {
        return hasActivity;
    }

    public boolean isHasEmail() {
        return hasEmail;
    }

    private boolean isHasFollower() {
        return hasFollower;
    }

    private boolean isHasFollowing() {
        return hasFollowing;
    }

    private boolean isHasMessage() {
        return hasMessage;
    }

    private boolean isHasProfession() {
        return hasProfession;
    }

    public boolean isNew() {
        return isNew;
    }

    private boolean isProfileUpdated() {
        return profileUpdated;
    }

    public void setContactSynced(boolean contactSynced) {
        this.contactSynced = contactSynced;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setHasActivity(boolean hasActivity) {
        this.hasActivity = hasActivity;
    }

    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }

    public void setHasFollower(boolean hasFollower) {
        this.hasFollower = hasFollower;
    }

    public void setHasFollowing(boolean hasFollowing) {
        this.hasFollowing = hasFollowing;
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
    }

    public void setHasProfession(boolean hasProfession) {
        this.hasProfession = hasProfession;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setProfileUpdated(boolean profileUpdated) {
        this.profileUpdated = profileUpdated;
    }

    /**
     * Prints all eleven fields, with the id wrapped in quotes.
     */
    @Override
    public String toString() {
        return "RealmGocheckFlag{" +
                "id='" + id + '\'' +
                ", createdTime=" + createdTime +
                ", isNew=" + isNew +
                ", contactSynced=" + contactSynced +
                ", profileUpdated=" + profileUpdated +
                ", hasProfession=" + hasProfession +
                ", hasActivity=" + hasActivity +
                ", hasMessage=" + hasMessage +
                ", hasFollower=" + hasFollower +
                ", hasFollowing=" + hasFollowing +
                ", hasEmail=" + hasEmail +
                '}';
    }


    /**
     * The merge only sets flags, never clears them: if this record has hasMessage true and the
     * argument has it false, it stays true. A null argument changes nothing. The id, createdTime,
     * isNew, contactSynced, profileUpdated and hasEmail are never read from the argument.
     */
    public void updateGocheckFlags(RealmGocheckFlag realmGocheckFlag) {
        if (realmGocheckFlag != null) {
            if (realmGocheckFlag.isHasActivity())
                setHasActivity(true);
            if (realmGocheckFlag.isHasFollower())
                setHasFollower(true);
            if (realmGocheckFlag.isHasFollowing())
                setHasFollowing(true);
            if (realmGocheckFlag.isHasMessage())
                setHasMessage(true);
            if (realmGocheckFlag.isHasProfession())
                setHasProfession(true);
        }
    }

    /**
     * The new id comes from the parameter, not from the source, so the result is a duplicate of
     * the flags under a different key.
     */
    public RealmGocheckFlag(String id, RealmGocheckFlag realmGocheckFlag) {
        this.id = id;
        if (realmGocheckFlag != null) {
            this.createdTime = realmGocheckFlag.getCreatedTime();
            this.isNew = realmGocheckFlag.isNew();
            this.contactSynced = realmGocheckFlag.isContactSynced();
            this.profileUpdated = realmGocheckFlag.isProfileUpdated();
            this.hasProfession = realmGocheckFlag.isHasProfession();
            this.hasActivity = realmGocheckFlag.isHasActivity();
            this.hasMessage = realmGocheckFlag.isHasMessage();
            this.hasFollower = realmGocheckFlag.isHasFollower();
            this.hasFollowing = realmGocheckFlag.isHasFollowing();
            this.hasEmail = realmGocheckFlag.isHasEmail();
        } else {
            // With no source record, every boolean stays at Java's default of false and only the
            // timestamp is set, to the current time in epoch milliseconds.
            this.createdTime = Calendar.getInstance().getTimeInMillis();
        }
    }
}
