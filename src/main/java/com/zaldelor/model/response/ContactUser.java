/*
 * Describes one contact entry: a contactId, a user id, name, picture URL, status message and
 * invite details. Equality and hashing use contactId only, so id plays no part in telling two
 * contacts apart.
 */
package com.zaldelor.model.response;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

public class ContactUser implements Serializable {
    public String contactId;
    public String id;
    public String name;
    public String profilePicURL;
    public String statusMessage;
    /**
     * The getter returns and the setter stores this same set instance, so edits made through
     * either reference change this object.
     */
    public Set<Long> inviteTagSet;
    public boolean inviteStatus;
    public String inviteTagId;

    public ContactUser() {
    }

    /**
     * Sets only id; contactId stays null. Because equals compares contactId, every ContactUser
     * built this way equals every other one until contactId is set.
     */
    public ContactUser(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ContactUser.class != o.getClass()) return false;
        ContactUser that = (ContactUser) o;
        return Objects.equals(contactId, that.contactId);
    }

    public String getContactId() {
        return contactId;
    }

    public String getId() {
        return id;
    }

    public String getInviteTagId() {
        return inviteTagId;
    }

    public Set<Long> getInviteTagSet() {
        return inviteTagSet;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicURL() {
        return profilePicURL;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public int hashCode() {
        // Kept in line with equals: equal contactIds give equal hashes, and a null contactId
        // hashes to 0.
        return contactId != null ? contactId.hashCode() : 0;
    }

    public boolean isInviteStatus() {
        return inviteStatus;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteStatus(boolean inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public void setInviteTagId(String inviteTagId) {
        this.inviteTagId = inviteTagId;
    }

    public void setInviteTagSet(Set<Long> inviteTagSet) {
        this.inviteTagSet = inviteTagSet;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePicURL(String profilePicURL) {
        this.profilePicURL = profilePicURL;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        // Prints contactId through inviteTagSet; inviteStatus and inviteTagId do not appear in the
        // text.
        return "ContactUser{" +
                "contactId='" + contactId + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", profilePicURL='" + profilePicURL + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                ", inviteTagSet=" + inviteTagSet +
                '}';
    }
}
