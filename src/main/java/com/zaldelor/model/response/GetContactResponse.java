/*
 * Holds a list of ContactUser entries, a nextPageURL string and a syncContact flag, each set
 * independently through its own setter. syncContact is a primitive boolean, so an instance built
 * without setting it reports false. Its toString prints all three fields.
 */
package com.zaldelor.model.response;

import java.io.Serializable;
import java.util.List;

public class GetContactResponse implements Serializable {

    public boolean syncContact;

    public String nextPageURL;

    public List<ContactUser> contactUser;

    public List<ContactUser> getContactUser() {
        return contactUser;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public boolean isSyncContact() {
        return syncContact;
    }

    public void setContactUser(List<ContactUser> contactUser) {
        this.contactUser = contactUser;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    public void setSyncContact(boolean syncContact) {
        this.syncContact = syncContact;
    }

    @Override
    public String toString() {
        return "GetContactResponse{"
                + "syncContact=" + syncContact
                + ", nextPageURL='" + nextPageURL + '\''
                + ", contactUser=" + contactUser
                + '}';
    }

}
