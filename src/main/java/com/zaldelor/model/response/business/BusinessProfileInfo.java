/*
 * Collects what is returned for one business profile: identity and names, contact and location
 * data, pictures, rating figures, the caller's own rating, review, follow state and role, a
 * DayTiming value, flags such as claimed and published, credit, a per-module Boolean map,
 * highestCtc and averageCtc figures, and a company list. It is a serializable bean whose fields
 * are public and also exposed through plain getters and setters that neither check nor copy
 * values. equals and hashCode depend only on id, while toString prints every field.
 */
package com.zaldelor.model.response.business;

import com.zaldelor.enumeration.BusinessProfileModule;
import com.zaldelor.enumeration.BusinessTypeEnum;
import com.zaldelor.enumeration.UserRoleEnum;
import com.zaldelor.model.object.GeoPoint;
import com.zaldelor.model.request.business.DayTiming;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BusinessProfileInfo implements Serializable {

    public String id;
    public String businessName;
    public String displayName;
    public String location;
    public String statusMessage;
    public String profilePic;
    public String address;
    public GeoPoint geoPoint;
    public BusinessTypeEnum entityType;
    public List<String> photoGallery;
    /**
     * rating and ratingVotes are primitives, so a profile never given them reports 0.0 and 0
     * rather than null. They are set independently, and nothing ties one to the other.
     */
    public double rating;
    public int ratingVotes;
    public String phoneNo;
    public String emailId;
    public String entityInfo;
    /**
     * Boxed, so it has three states: true, false, and null when never set. Unboxing a null from
     * the getter into a boolean throws NullPointerException.
     */
    public Boolean enquiryEnabled;
    /**
     * Values are typed as Object, so a reader must know each feature's type and cast it. The map
     * holds whatever was put into it.
     */
    public Map<String, Object> entityFeatures;
    public String webLink;
    /**
     * userRating and userReview are held apart from rating and ratingVotes, and setting one never
     * changes the others.
     */
    public double userRating;
    public String userReview;
    public String shareId;
    public boolean followStatus;
    public UserRoleEnum userRole;
    public String businessWallPic;
    public DayTiming dayTiming;
    public String requestStatus;
    public boolean claimed;
    public boolean promoteEnabled;
    /**
     * Unlike the boxed flag in AssociatedBusinessNode, which reads null as true, this primitive
     * defaults to false, so a profile whose flag was never set returns false from isPublishStatus.
     */
    public boolean publishStatus;
    public String businessBrochure;
    /**
     * businessCredit and lastUpdateTime are boxed Longs that stay null until set, so arithmetic on
     * their getters' results needs a null check first.
     */
    public Long businessCredit;
    public Long lastUpdateTime;
    /**
     * Map.get for a module absent from the map returns null, not false, so callers must decide
     * whether an absent module and a false one mean the same thing.
     */
    public Map<BusinessProfileModule, Boolean> profileModules;
    /**
     * highestCtc and averageCtc start at 0L rather than null, so their getters return 0 on a fresh
     * instance. A setter called with null still replaces the value with null.
     */
    public Long highestCtc = 0L;
    public Long averageCtc = 0L;
    public List<String> companies;

    public String getAddress() {
        return address;
    }

    public Long getAverageCtc() {
        return averageCtc;
    }

    public String getBusinessBrochure() {
        return businessBrochure;
    }

    public Long getBusinessCredit() {
        return businessCredit;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessWallPic() {
        return businessWallPic;
    }

    public List<String> getCompanies() {
        return companies;
    }

    public DayTiming getDayTiming() {
        return dayTiming;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailId() {
        return emailId;
    }

    public Boolean getEnquiryEnabled() {
        return enquiryEnabled;
    }

    public Map<String, Object> getEntityFeatures() {
        return entityFeatures;
    }

    public String getEntityInfo() {
        return entityInfo;
    }

    public BusinessTypeEnum getEntityType() {
        return entityType;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public Long getHighestCtc() {
        return highestCtc;
    }

    public String getId() {
        return id;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLocation() {
        return location;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public List<String> getPhotoGallery() {
        // Returns the stored list itself, so changes a caller makes to it show up in this profile.
        // The same holds for companies, entityFeatures and profileModules.
        return photoGallery;
    }

    public Map<BusinessProfileModule, Boolean> getProfileModules() {
        return profileModules;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public double getRating() {
        return rating;
    }

    public int getRatingVotes() {
        return ratingVotes;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public String getShareId() {
        return shareId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public double getUserRating() {
        return userRating;
    }

    public String getUserReview() {
        return userReview;
    }

    public UserRoleEnum getUserRole() {
        return userRole;
    }

    public String getWebLink() {
        return webLink;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public boolean isPromoteEnabled() {
        return promoteEnabled;
    }

    public boolean isPublishStatus() {
        return publishStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAverageCtc(Long averageCtc) {
        this.averageCtc = averageCtc;
    }

    public void setBusinessBrochure(String businessBrochure) {
        this.businessBrochure = businessBrochure;
    }

    public void setBusinessCredit(Long businessCredit) {
        this.businessCredit = businessCredit;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessWallPic(String businessWallPic) {
        this.businessWallPic = businessWallPic;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    public void setCompanies(List<String> companies) {
        this.companies = companies;
    }

    public void setDayTiming(DayTiming dayTiming) {
        this.dayTiming = dayTiming;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEnquiryEnabled(Boolean enquiryEnabled) {
        this.enquiryEnabled = enquiryEnabled;
    }

    public void setEntityFeatures(Map<String, Object> entityFeatures) {
        this.entityFeatures = entityFeatures;
    }

    public void setEntityInfo(String entityInfo) {
        this.entityInfo = entityInfo;
    }

    public void setEntityType(BusinessTypeEnum entityType) {
        this.entityType = entityType;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public void setHighestCtc(Long highestCtc) {
        this.highestCtc = highestCtc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPhotoGallery(List<String> photoGallery) {
        this.photoGallery = photoGallery;
    }

    public void setProfileModules(Map<BusinessProfileModule, Boolean> profileModules) {
        this.profileModules = profileModules;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setPromoteEnabled(boolean promoteEnabled) {
        this.promoteEnabled = promoteEnabled;
    }

    /**
     * Takes a primitive, so unlike setPublishStatus in AssociatedBusinessNode it cannot store
     * null.
     */
    public void setPublishStatus(boolean publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setRatingVotes(int ratingVotes) {
        this.ratingVotes = ratingVotes;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setUserRating(double userRating) {
        this.userRating = userRating;
    }

    public void setUserReview(String userReview) {
        this.userReview = userReview;
    }

    public void setUserRole(UserRoleEnum userRole) {
        this.userRole = userRole;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String toString() {

        // Strings are wrapped in single quotes and other values are not, so a null address prints
        // address='null' while a null geoPoint prints geoPoint=null. businessBrochure is printed
        // before publishStatus, unlike the field order.
        StringBuilder sb = new StringBuilder("BusinessProfileInfo{");
        sb.append("id='").append(id).append('\'');
        sb.append(", businessName='").append(businessName).append('\'');
        sb.append(", displayName='").append(displayName).append('\'');
        sb.append(", location='").append(location).append('\'');
        sb.append(", statusMessage='").append(statusMessage).append('\'');
        sb.append(", profilePic='").append(profilePic).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", geoPoint=").append(geoPoint);
        sb.append(", entityType=").append(entityType);
        sb.append(", photoGallery=").append(photoGallery);
        sb.append(", rating=").append(rating);
        sb.append(", ratingVotes=").append(ratingVotes);
        // The phone number and email go into the text as well, so logging the object writes them
        // out along with everything else.
        sb.append(", phoneNo='").append(phoneNo).append('\'');
        sb.append(", emailId='").append(emailId).append('\'');
        sb.append(", entityInfo='").append(entityInfo).append('\'');
        sb.append(", enquiryEnabled=").append(enquiryEnabled);
        sb.append(", entityFeatures=").append(entityFeatures);
        sb.append(", webLink='").append(webLink).append('\'');
        sb.append(", userRating=").append(userRating);
        sb.append(", userReview='").append(userReview).append('\'');
        sb.append(", shareId='").append(shareId).append('\'');
        sb.append(", followStatus=").append(followStatus);
        sb.append(", userRole=").append(userRole);
        sb.append(", businessWallPic='").append(businessWallPic).append('\'');
        sb.append(", dayTiming=").append(dayTiming);
        sb.append(", requestStatus='").append(requestStatus).append('\'');
        sb.append(", claimed=").append(claimed);
        sb.append(", promoteEnabled=").append(promoteEnabled);
        sb.append(", businessBrochure='").append(businessBrochure).append('\'');
        sb.append(", publishStatus=").append(publishStatus);
        sb.append(", businessCredit=").append(businessCredit);
        sb.append(", lastUpdateTime=").append(lastUpdateTime);
        sb.append(", profileModules=").append(profileModules);
        sb.append(", highestCtc=").append(highestCtc);
        sb.append(", averageCtc=").append(averageCtc);
        sb.append(", companies=").append(companies);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BusinessProfileInfo that = (BusinessProfileInfo) o;
        // Profiles with the same id are equal whatever their other fields hold, and two profiles
        // with null ids are equal too.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing id alone and using 0 for null. Editing id after the
        // profile is put in a hash set or used as a map key leaves it unreachable there.
        return id != null ? id.hashCode() : 0;
    }
}
