/*
 * Keeps the counters and follow flag of a ProfileAlerts object as a Realm row under an id the
 * caller supplies, and rebuilds a ProfileAlerts from that row. The two-argument constructor takes
 * the id as a separate argument, not from ProfileAlerts, and copies nine values. getProfileAlerts
 * copies those nine values back but leaves out the id. In between, the getters and setters give
 * access to each field.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.ProfileAlerts;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmProfileAlert extends RealmObject {
    /**
     * The caller chooses this key, and two stored rows cannot share it, so each id holds exactly
     * one set of counters.
     */
    @PrimaryKey
    public String id;
    public long followersCount;
    public long followingCount;
    public long inviteCount;
    public long chatCount;
    public long activityCount;
    public long threadCount;
    public boolean followStatus;
    public long enquiryCount;
    public long itemCount;

    /**
     * Realm uses this to create instances; every counter starts at 0, followStatus at false and id
     * at null.
     */
    public RealmProfileAlert() {
    }

    /**
     * profileAlert must be non-null because every value is read from it without a check; id is
     * stored exactly as given.
     */
    public RealmProfileAlert(String id,ProfileAlerts profileAlert){
        this.id = id;
        this.followersCount = profileAlert.getFollowersCount();
        this.followingCount = profileAlert.getFollowingCount();
        this.inviteCount = profileAlert.getInviteCount();
        this.chatCount = profileAlert.getChatCount();
        this.activityCount = profileAlert.getActivityCount();
        this.threadCount = profileAlert.getThreadCount();
        this.followStatus = profileAlert.isFollowStatus();
        this.enquiryCount = profileAlert.getEnquiryCount();
        this.itemCount = profileAlert.getItemCount();
    }

    public long getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(long activityCount) {
        this.activityCount = activityCount;
    }

    public long getChatCount() {
        return chatCount;
    }

    public void setChatCount(long chatCount) {
        this.chatCount = chatCount;
    }

    public long getEnquiryCount() {
        return enquiryCount;
    }

    public void setEnquiryCount(long enquiryCount) {
        this.enquiryCount = enquiryCount;
    }

    public long getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(long followersCount) {
        this.followersCount = followersCount;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(long followingCount) {
        this.followingCount = followingCount;
    }

    public long getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(long inviteCount) {
        this.inviteCount = inviteCount;
    }

    public long getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(long threadCount) {
        this.threadCount = threadCount;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getItemCount() {
        return itemCount;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Copies the nine counters and the flag into a new ProfileAlerts, but never sets its id, so a
     * caller that needs the key must read getId() on this object. Example: a row with chatCount 3
     * and followStatus true gives a ProfileAlerts whose getChatCount() is 3 and isFollowStatus()
     * is true.
     */
    public ProfileAlerts getProfileAlerts(){
        ProfileAlerts profileAlert = new ProfileAlerts();
        profileAlert.setActivityCount(this.activityCount);
        profileAlert.setChatCount(this.chatCount);
        profileAlert.setFollowersCount(this.followersCount);
        profileAlert.setFollowingCount(this.followingCount);
        profileAlert.setInviteCount(this.inviteCount);
        profileAlert.setThreadCount(this.threadCount);
        profileAlert.setFollowStatus(this.followStatus);
        profileAlert.setEnquiryCount(this.enquiryCount);
        profileAlert.setItemCount(this.itemCount);
        return profileAlert;
    }
}
