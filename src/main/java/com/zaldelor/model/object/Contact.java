/*
 * Serializable record of one contact entry: an id, a value, a type from
 * ContactType.ContactTypeEnum, and primary and verified flags. Identity rests on contactId alone,
 * and equals and hashCode agree on it, so a hash-based set holds one entry per id.
 */
package com.zaldelor.model.object;

import com.zaldelor.model.request.uploadcontact.ContactType;

import java.io.Serializable;

public class Contact implements Serializable {
    
    public String contactId, contactValue;
    public ContactType.ContactTypeEnum contactType;
    public boolean primary, verified;
    
    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(null == object || Contact.class != object.getClass()) {
            return false;
        }
        Contact that = (Contact) object;
        // Only contactId is compared. Two contacts with the same id but different values or flags
        // are equal, and two with a null id are equal to each other.
        return (null != this.contactId ? this.contactId.equals(that.contactId) : (null == that.contactId));
    }

    public String getContactId() {
        return this.contactId;
    }

    public ContactType.ContactTypeEnum getContactType() {
        return this.contactType;
    }

    public String getContactValue() {
        return this.contactValue;
    }

    @Override
    public int hashCode() {
        // Hashing the same id that equals compares keeps the equals/hashCode contract; a null id
        // hashes to 0.
        return (null != this.contactId ? this.contactId.hashCode() : 0);
    }

    public boolean isPrimary() {
        return this.primary;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContactType(ContactType.ContactTypeEnum contactType) {
        this.contactType = contactType;
    }

    public void setContactValue(String contactValue) {
        this.contactValue = contactValue;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public String toString() {
        return new StringBuilder("Contact{")
                .append("contactId='").append(this.contactId).append('\'')
                .append(", contactType='").append(this.contactType).append('\'')
                .append(", contactValue='").append(this.contactValue).append('\'')
                .append(", primary=").append(this.primary)
                .append(", verified=").append(this.verified)
                .append('}')
                .toString();
    }
}
