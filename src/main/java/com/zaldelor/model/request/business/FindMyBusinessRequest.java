/*
 * Holds two groups of fields in one serializable bean. The search part is searchText and
 * pageLimit; the rest are a business's details, from its id and names to its address, contacts,
 * country code and GeoPoint. Every field is public and has a getter and setter that access it
 * directly.
 */
package com.zaldelor.model.request.business;

import com.zaldelor.enumeration.BusinessTypeEnum;
import com.zaldelor.model.object.GeoPoint;
import java.io.Serializable;

/**
 * Looks up businesses like the one a user is about to add (or claims), and carries the new
 * business's details to the add screen.
 */
public class FindMyBusinessRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    public String searchText;
    /**
     * An int that reads 0 when unset; nothing here enforces a positive page size.
     */
    public int pageLimit;
    /**
     * A long that reads 0 until set.
     */
    public long businessId;
    /**
     * businessName and businessDisplayName are two separate strings; setting one leaves the other
     * unchanged.
     */
    public String businessName;
    /**
     * Null until set, as are geoPoint and every String field.
     */
    public BusinessTypeEnum businessType;
    public String businessDisplayName;
    /**
     * Address lines, locality and zip code are separate fields; nothing here joins them into one
     * address.
     */
    public String addressLine1;
    public String addressLine2;
    public String locality;
    /**
     * An int cannot keep leading zeros, so a code entered as 01234 is held as 1234, and a code
     * with letters or spaces cannot be stored here at all.
     */
    public int zipCode;
    public String phoneNo;
    public String emailId;
    public String webLink;
    /**
     * Plain text with no format check here.
     */
    public String countryCode;
    /**
     * The setter keeps the caller's GeoPoint reference, so later changes to that object show in
     * this request.
     */
    public GeoPoint geoPoint;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public BusinessTypeEnum getBusinessType() {
        return businessType;
    }

    public void setBusinessType(BusinessTypeEnum businessType) {
        this.businessType = businessType;
    }

    public String getBusinessDisplayName() {
        return businessDisplayName;
    }

    public void setBusinessDisplayName(String businessDisplayName) {
        this.businessDisplayName = businessDisplayName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public int getZipCode() {
        return zipCode;
    }

    public void setZipCode(int zipCode) {
        this.zipCode = zipCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }
}
