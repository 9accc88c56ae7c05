/*
 * Returns contacts as ProfileNode entries along with a contactCount and a nextPageURL string.
 * contactCount is an independent field, not derived from contactUser, so the two can differ.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.object.ProfileNode;

import java.io.Serializable;
import java.util.List;

public class GetContactListResponse implements Serializable{
 
    
    public long contactCount;
    
    public String nextPageURL; 
    
    public List<ProfileNode> contactUser;

    public long getContactCount() {
        return contactCount;
    }

    public List<ProfileNode> getContactUser() {
        return contactUser;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setContactCount(long contactCount) {
        this.contactCount = contactCount;
    }

    public void setContactUser(List<ProfileNode> contactUser) {
        this.contactUser = contactUser;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    @Override
    public String toString() {
        // Prints contactCount first and then the whole contactUser list, so the output grows with
        // the list.
        return "GetContactListResponse{"
                + "contactCount=" + contactCount
                + ", contactUser=" + contactUser
                + ", nextPageURL='" + nextPageURL + '\''
                + '}';
    }
    
    
    
}
