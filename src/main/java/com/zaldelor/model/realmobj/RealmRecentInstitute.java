/*
 * Keeps one recently used business as a Realm row keyed by businessId, with a Date for when it was
 * last used. Identity rests on the business alone: equals and hashCode look only at businessId, so
 * collections treat two entries for the same business as one, whatever their timestamps or other
 * fields. The copy constructor builds a new, unmanaged object from an existing entry, and toString
 * renders a readable summary.
 */
package com.zaldelor.model.realmobj;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmRecentInstitute extends RealmObject {
    @PrimaryKey
    public String businessId;
    public String businessName;
    public String statusMessage;
    public String businessIcon;
    public double userRating;
    public String userReview;
    public long itemCount;
    public Date recentTimeStamp;
    
    public RealmRecentInstitute() {
    }
    
    /**
     * Copies every field, so storing the copy keeps the entry's place in the newest-first list.
     * recent must be non-null.
     */
    public RealmRecentInstitute(RealmRecentInstitute recent){
        this.businessId = recent.getBusinessId();
        this.businessName = recent.getBusinessName();
        this.statusMessage = recent.getStatusMessage();
        this.businessIcon = recent.getBusinessIcon();
        this.userRating = recent.getUserRating();
        this.userReview = recent.getUserReview();
        this.itemCount = recent.getItemCount();
        // Assigns the Date returned by the getter without cloning it.
        this.recentTimeStamp = recent.getRecentTimeStamp();
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check uses getClass(), only objects of exactly the same runtime class can be
        // equal, so a subclass instance never equals a plain RealmRecentInstitute.
        if (o == null || getClass() != o.getClass()) return false;
        
        RealmRecentInstitute that = (RealmRecentInstitute) o;
        
        // Only businessId is compared, and two null ids count as equal. Example: entries with
        // businessId "b1" but different recentTimeStamp values are equal, so contains or remove on
        // a List given one of them matches the other.
        return businessId != null ? businessId.equals(that.businessId) : that.businessId == null;
    }
    
    @Override
    public int hashCode() {
        // Stays consistent with equals: the same businessId gives the same hash, and a null id
        // hashes to 0, so lookups in a HashSet or HashMap agree with equals.
        return businessId != null ? businessId.hashCode() : 0;
    }
    
    public String getBusinessId() {
        return businessId;
    }
    
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
    
    public String getBusinessName() {
        return businessName;
    }
    
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
    
    public String getStatusMessage() {
        return statusMessage;
    }
    
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
    
    public String getBusinessIcon() {
        return businessIcon;
    }
    
    public void setBusinessIcon(String businessIcon) {
        this.businessIcon = businessIcon;
    }
    
    public double getUserRating() {
        return userRating;
    }
    
    public void setUserRating(double userRating) {
        this.userRating = userRating;
    }
    
    public String getUserReview() {
        return userReview;
    }
    
    public void setUserReview(String userReview) {
        this.userReview = userReview;
    }
    
    public long getItemCount() {
        return itemCount;
    }
    
    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }
    
    public Date getRecentTimeStamp() {
        return recentTimeStamp;
    }
    
    public void setRecentTimeStamp(Date recentTimeStamp) {
        this.recentTimeStamp = recentTimeStamp;
    }
    
    @Override
    public String toString() {
        // Prints the five string fields and userRating; itemCount and recentTimeStamp do not
        // appear in the output.
        final StringBuilder sb = new StringBuilder("RealmRecentInstitute{");
        sb.append("businessId='").append(businessId).append('\'');
        sb.append(", businessName='").append(businessName).append('\'');
        sb.append(", statusMessage='").append(statusMessage).append('\'');
        sb.append(", businessIcon='").append(businessIcon).append('\'');
        sb.append(", userRating=").append(userRating);
        sb.append(", userReview='").append(userReview).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
