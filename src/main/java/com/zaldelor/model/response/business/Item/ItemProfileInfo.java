/*
 * Carries one item's profile together with the business that owns it, as a serializable response
 * object with no logic beyond equality, hashing and a text form. Every field is public, so callers
 * may write it directly or through the matching setter, and neither path validates or normalizes
 * anything. Besides the item's own data it holds values tied to the viewing user, such as their
 * rating, review, role and follow status, so the same item can yield different instances for
 * different viewers. Equality and hashing agree on businessId plus itemId, which keeps instances
 * usable in sets and as map keys while those two fields stay fixed.
 */
package com.zaldelor.model.response.business.Item;

import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.enumeration.ItemProfileModule;
import com.zaldelor.enumeration.ProgramExamSystemEnum;
import com.zaldelor.enumeration.ProgramModeEnum;
import com.zaldelor.enumeration.UserRoleEnum;
import com.zaldelor.model.object.GeoPoint;
import com.zaldelor.model.object.Skill;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ItemProfileInfo implements Serializable {
    /**
     * Text fields are stored exactly as given, and each starts as null; identifiers such as
     * businessId and itemId are plain strings with no format check.
     */
    public String itemType, businessId, businessName, businessLogo, businessAddress, businessLocation, itemId, itemName, itemCategoryId, itemSubCategoryId, itemInfo, itemWallPic, itemShareId;
    public EntityTypeEnum businessType;
    /**
     * Values may be of any type, and Java serialization of this object succeeds only if the map
     * and every value in it are themselves serializable.
     */
    public Map<String, Object> itemFeatures;
    /**
     * get returns null for a parameter the map lacks, so unboxing a looked-up value to double
     * needs a null check first.
     */
    public Map<String, Double> userParamRatings;
    public List<String> itemGalleryPhotos;
    /**
     * Primitive doubles start at 0.0, so an item that has never been rated looks the same as one
     * rated zero.
     */
    public double itemRating, userRating;
    /**
     * Starts at 0 as a primitive and is set independently of itemRating, so nothing here keeps the
     * vote count and the rating consistent.
     */
    public int ratingVotes;
    public String itemPhone, itemEmail, itemWebLink, userReview;
    public String itemBrochure;
    public List<String> syllabus;
    public GeoPoint businessGeoPoint;
    /**
     * These flags start false, so an unset flag reads as disabled, unclaimed or not followed.
     */
    public boolean itemFollowStatus, promoteEnabled, enquiryEnabled, claimed;
    public UserRoleEnum userRole;
    public boolean publishStatus;
    /**
     * highestCtc and averageCtc start at 0L, so their getters give 0 rather than null until set,
     * while lastUpdateTime starts null; the boxed type still lets a setter store null in any of
     * the three.
     */
    public Long highestCtc = 0L, averageCtc = 0L, lastUpdateTime;
    public List<String> companies;
    public Set<String> itemSearchKeywords;
    /**
     * Primitive long, so an unset duration reads as 0.
     */
    public long itemDuration;
    public ProgramModeEnum programMode;
    /**
     * The price is kept as text next to its currency code, with no parsing, so any numeric work on
     * it has to convert the string first.
     */
    public String itemPrice, priceCurrency;
    public ProgramExamSystemEnum programExamSystemEnum;
    /**
     * A Set of Skill drops entries that Skill's own equals and hashCode treat as duplicates.
     */
    public Set<Skill> itemSkills;
    /**
     * A module with no key reads as null from get, which differs from an explicit false, so
     * callers that test a module need to handle both.
     */
    public Map<ItemProfileModule, Boolean> profileModules;

    /**
     * Identity is businessId together with itemId. Two profiles for different items of the same
     * business are not equal, so a Set or a map key keeps each of them. Two profiles whose
     * businessId and itemId are both null are equal.
     */
    @Override
    public boolean equals(Object o) {
        // Fast path when both references point to the same instance.
        if (this == o) return true;
        // getClass instead of instanceof means a subclass instance is never equal to a plain
        // ItemProfileInfo, which keeps equals symmetric.
        if (o == null || ItemProfileInfo.class != o.getClass()) return false;
        ItemProfileInfo that = (ItemProfileInfo) o;
        // Objects.equals lets either id be null on either side without throwing.
        return Objects.equals(businessId, that.businessId) && Objects.equals(itemId, that.itemId);
    }

    public Long getAverageCtc() {
        return averageCtc;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public GeoPoint getBusinessGeoPoint() {
        return businessGeoPoint;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessLocation() {
        return businessLocation;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public EntityTypeEnum getBusinessType() {
        return businessType;
    }

    /**
     * Collection getters hand back the stored reference itself, so a caller that changes the
     * returned list also changes this profile.
     */
    public List<String> getCompanies() {
        return companies;
    }

    public Long getHighestCtc() {
        return highestCtc;
    }

    public String getItemBrochure() {
        return itemBrochure;
    }

    public String getItemCategoryId() {
        return itemCategoryId;
    }

    public long getItemDuration() {
        return itemDuration;
    }

    public String getItemEmail() {
        return itemEmail;
    }

    public Map<String, Object> getItemFeatures() {
        return itemFeatures;
    }

    public List<String> getItemGalleryPhotos() {
        return itemGalleryPhotos;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemPhone() {
        return itemPhone;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public double getItemRating() {
        return itemRating;
    }

    public Set<String> getItemSearchKeywords() {
        return itemSearchKeywords;
    }

    public String getItemShareId() {
        return itemShareId;
    }

    public Set<Skill> getItemSkills() {
        return itemSkills;
    }

    public String getItemSubCategoryId() {
        return itemSubCategoryId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemWallPic() {
        return itemWallPic;
    }

    public String getItemWebLink() {
        return itemWebLink;
    }

    /**
     * Unlike the two ctc fields, this has no default, so it returns null until a time is set.
     */
    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public Map<ItemProfileModule, Boolean> getProfileModules() {
        return profileModules;
    }

    public ProgramExamSystemEnum getProgramExamSystemEnum() {
        return programExamSystemEnum;
    }

    public ProgramModeEnum getProgramMode() {
        return programMode;
    }

    public int getRatingVotes() {
        return ratingVotes;
    }

    public List<String> getSyllabus() {
        return syllabus;
    }

    public Map<String, Double> getUserParamRatings() {
        return userParamRatings;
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

    /**
     * Must hash only what equals compares; adding any other field here would let equal profiles
     * land in different buckets. A null businessId or itemId contributes 0.
     */
    @Override
    public int hashCode() {
        // Worked example: businessId "b" (hash 98) and itemId "i" (hash 105) give 31 * 98 + 105 =
        // 3143. For long ids the multiplication wraps around in int arithmetic, which is harmless
        // because only consistency with equals matters.
        return 31 * (businessId != null ? businessId.hashCode() : 0) + (itemId != null ? itemId.hashCode() : 0);
    }

    public boolean isClaimed() {
        return claimed;
    }

    public boolean isEnquiryEnabled() {
        return enquiryEnabled;
    }

    public boolean isItemFollowStatus() {
        return itemFollowStatus;
    }

    public boolean isPromoteEnabled() {
        return promoteEnabled;
    }

    public boolean isPublishStatus() {
        return publishStatus;
    }

    /**
     * Passing null here replaces the 0L default, so getAverageCtc can then return null, and a
     * caller unboxing it to long would get a NullPointerException.
     */
    public void setAverageCtc(Long averageCtc) {
        this.averageCtc = averageCtc;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setBusinessGeoPoint(GeoPoint businessGeoPoint) {
        this.businessGeoPoint = businessGeoPoint;
    }

    /**
     * businessId feeds equals and hashCode, so changing it after the object has been put into a
     * HashSet or used as a HashMap key leaves the object in the wrong bucket. The collection then
     * no longer finds it, so set ids before inserting.
     */
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessLocation(String businessLocation) {
        this.businessLocation = businessLocation;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessType(EntityTypeEnum businessType) {
        this.businessType = businessType;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    public void setCompanies(List<String> companies) {
        this.companies = companies;
    }

    public void setEnquiryEnabled(boolean enquiryEnabled) {
        this.enquiryEnabled = enquiryEnabled;
    }

    public void setHighestCtc(Long highestCtc) {
        this.highestCtc = highestCtc;
    }

    public void setItemBrochure(String itemBrochure) {
        this.itemBrochure = itemBrochure;
    }

    public void setItemCategoryId(String itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public void setItemDuration(long itemDuration) {
        this.itemDuration = itemDuration;
    }

    public void setItemEmail(String itemEmail) {
        this.itemEmail = itemEmail;
    }

    public void setItemFeatures(Map<String, Object> itemFeatures) {
        this.itemFeatures = itemFeatures;
    }

    public void setItemFollowStatus(boolean itemFollowStatus) {
        this.itemFollowStatus = itemFollowStatus;
    }

    public void setItemGalleryPhotos(List<String> itemGalleryPhotos) {
        this.itemGalleryPhotos = itemGalleryPhotos;
    }

    /**
     * Same rule as setBusinessId: itemId feeds equals and hashCode, so change it only while the
     * object is not held in a hash-based collection.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPhone(String itemPhone) {
        this.itemPhone = itemPhone;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemRating(double itemRating) {
        this.itemRating = itemRating;
    }

    public void setItemSearchKeywords(Set<String> itemSearchKeywords) {
        this.itemSearchKeywords = itemSearchKeywords;
    }

    public void setItemShareId(String itemShareId) {
        this.itemShareId = itemShareId;
    }

    public void setItemSkills(Set<Skill> itemSkills) {
        this.itemSkills = itemSkills;
    }

    public void setItemSubCategoryId(String itemSubCategoryId) {
        this.itemSubCategoryId = itemSubCategoryId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemWallPic(String itemWallPic) {
        this.itemWallPic = itemWallPic;
    }

    public void setItemWebLink(String itemWebLink) {
        this.itemWebLink = itemWebLink;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public void setProfileModules(Map<ItemProfileModule, Boolean> profileModules) {
        this.profileModules = profileModules;
    }

    public void setProgramExamSystemEnum(ProgramExamSystemEnum programExamSystemEnum) {
        this.programExamSystemEnum = programExamSystemEnum;
    }

    public void setProgramMode(ProgramModeEnum programMode) {
        this.programMode = programMode;
    }

    public void setPromoteEnabled(boolean promoteEnabled) {
        this.promoteEnabled = promoteEnabled;
    }

    public void setPublishStatus(boolean publishStatus) {
        this.publishStatus = publishStatus;
    }

    /**
     * Stored as given, and negative counts are not rejected.
     */
    public void setRatingVotes(int ratingVotes) {
        this.ratingVotes = ratingVotes;
    }

    public void setSyllabus(List<String> syllabus) {
        this.syllabus = syllabus;
    }

    public void setUserParamRatings(Map<String, Double> userParamRatings) {
        this.userParamRatings = userParamRatings;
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

    @Override
    public String toString() {
        // Prints 38 of the 45 fields. highestCtc, averageCtc, lastUpdateTime, companies,
        // programExamSystemEnum, promoteEnabled and claimed are not printed, so a new field must
        // be added here explicitly if it should appear in logs. publishStatus appears under the
        // label isPublishStatus, and a null string prints as the word null inside its quotes.
        return "ItemProfileInfo{" +
                "businessType=" + businessType +
                ", businessId='" + businessId + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessLogo='" + businessLogo + '\'' +
                ", businessAddress='" + businessAddress + '\'' +
                ", businessLocation='" + businessLocation + '\'' +
                ", itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemType='" + itemType + '\'' +
                ", itemCategoryId='" + itemCategoryId + '\'' +
                ", itemSubCategoryId='" + itemSubCategoryId + '\'' +
                ", itemInfo='" + itemInfo + '\'' +
                ", itemFeatures=" + itemFeatures +
                ", itemGalleryPhotos=" + itemGalleryPhotos +
                ", itemRating=" + itemRating +
                ", ratingVotes=" + ratingVotes +
                ", itemPhone='" + itemPhone + '\'' +
                ", itemEmail='" + itemEmail + '\'' +
                ", itemWebLink='" + itemWebLink + '\'' +
                ", businessGeoPoint=" + businessGeoPoint +
                ", itemShareId='" + itemShareId + '\'' +
                ", itemFollowStatus=" + itemFollowStatus +
                ", userRating=" + userRating +
                ", userReview='" + userReview + '\'' +
                ", userRole=" + userRole +
                ", userParamRatings=" + userParamRatings +
                ", itemWallPic='" + itemWallPic + '\'' +
                ", itemSearchKeywords=" + itemSearchKeywords +
                ", itemDuration=" + itemDuration +
                ", programMode=" + programMode +
                ", itemPrice='" + itemPrice + '\'' +
                ", priceCurrency='" + priceCurrency + '\'' +
                ", itemBrochure='" + itemBrochure + '\'' +
                ", syllabus='" + syllabus + '\'' +
                ", isPublishStatus='" + publishStatus + '\'' +
                ", itemSkills='" + itemSkills + '\'' +
                ", profileModules='" + profileModules + '\'' +
                ", enquiryEnabled='" + enquiryEnabled + '\'' +
                '}';
    }
}
