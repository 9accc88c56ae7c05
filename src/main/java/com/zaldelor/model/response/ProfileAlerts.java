/*
 * Serializable holder for one profile's status: a chat id, five boolean flags (follow, mute, flag,
 * can-message, claimed) and ten long counters. Each getter and setter reads or writes its field
 * directly with no checks, so a counter keeps whatever value it is given, negative included.
 * Nothing here keeps the counters in step with one another. No equals or hashCode is defined, so
 * instances compare by identity.
 */
package com.zaldelor.model.response;

import java.io.Serializable;

public class ProfileAlerts implements Serializable {
    /**
     * Kept as a String that may be null, and set independently of chatCount and
     * unreadMessageCount.
     */
    public String chatId;
    /**
     * All five flags default to false. An instance built without setting them reports not
     * following, not muted, not flagged, unable to message and unclaimed.
     */
    public boolean followStatus;
    public boolean muteStatus;
    public boolean flagStatus;
    public boolean canMessage;
    public boolean claimed;
    /**
     * The counters are long, so values beyond the int range fit.
     */
    public long followersCount;
    public long followingCount;
    /**
     * inviteCount and networkInviteCount are separate fields with separate accessors, and setting
     * one leaves the other unchanged.
     */
    public long inviteCount;
    public long chatCount;
    public long activityCount;
    public long enquiryCount;
    public long threadCount;
    public long itemCount;
    /**
     * Held apart from chatCount; the class does not derive one from the other.
     */
    public long unreadMessageCount;
    public long networkInviteCount;

    public String getChatId() { return chatId; }

    public void setChatId(String chatId) { this.chatId = chatId; }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public boolean isMuteStatus() {
        return muteStatus;
    }

    public void setMuteStatus(boolean muteStatus) {
        this.muteStatus = muteStatus;
    }

    public boolean isFlagStatus() {
        return flagStatus;
    }

    public void setFlagStatus(boolean flagStatus) {
        this.flagStatus = flagStatus;
    }

    public boolean isCanMessage() { return canMessage; }

    public void setCanMessage(boolean canMessage) { this.canMessage = canMessage; }

    public boolean isClaimed() { return claimed; }

    public void setClaimed(boolean claimed) { this.claimed = claimed; }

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

    public long getChatCount() {
        return chatCount;
    }

    public void setChatCount(long chatCount) {
        this.chatCount = chatCount;
    }

    public long getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(long activityCount) {
        this.activityCount = activityCount;
    }

    public long getEnquiryCount() {
        return enquiryCount;
    }

    public void setEnquiryCount(long enquiryCount) {
        this.enquiryCount = enquiryCount;
    }

    public long getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(long threadCount) {
        this.threadCount = threadCount;
    }

    public long getItemCount() {
        return itemCount;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public long getUnreadMessageCount() { return unreadMessageCount; }

    public void setUnreadMessageCount(long unreadMessageCount) { this.unreadMessageCount = unreadMessageCount; }

    public long getNetworkInviteCount() { return networkInviteCount; }

    public void setNetworkInviteCount(long networkInviteCount) { this.networkInviteCount = networkInviteCount; }

    @Override
    public String toString() {
        // Prints eight of the counters, then the chat id and the five flags. unreadMessageCount
        // and networkInviteCount do not appear in the output, so read them through their getters
        // when debugging.
        return "ProfileAlerts{" +
                "followersCount=" + followersCount +
                ", followingCount=" + followingCount +
                ", inviteCount=" + inviteCount +
                ", chatCount=" + chatCount +
                ", activityCount=" + activityCount +
                ", enquiryCount=" + enquiryCount +
                ", threadCount=" + threadCount +
                ", itemCount=" + itemCount +
                ", chatId='" + chatId + '\'' +
                ", followStatus=" + followStatus +
                ", muteStatus=" + muteStatus +
                ", flagStatus=" + flagStatus +
                ", canMessage=" + canMessage +
                ", claimed=" + claimed +
                '}';
    }
}
