package com.zaldelor.model.request;

import com.zaldelor.enumeration.VerifictionStatusEnumLocal;
import java.io.Serializable;

/**
 * A page of enquiries (applications) for a business, or for one of its items when itemId is
 * set. The filters left at null or 0 do not filter: verificationStatus, the enquiry date range
 * (enquiryStart..enquiryEnd, epoch millis) and admissionYear.
 */
public class GetEnquiryRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    public String deviceId;
    public String businessId;
    public String itemId;
    public String searchText;
    public int pageLimit;
    public long enquiryStart;
    public long enquiryEnd;
    public long admissionYear;
    public VerifictionStatusEnumLocal verificationStatus;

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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    public long getEnquiryStart() {
        return enquiryStart;
    }

    public void setEnquiryStart(long enquiryStart) {
        this.enquiryStart = enquiryStart;
    }

    public long getEnquiryEnd() {
        return enquiryEnd;
    }

    public void setEnquiryEnd(long enquiryEnd) {
        this.enquiryEnd = enquiryEnd;
    }

    public long getAdmissionYear() {
        return admissionYear;
    }

    public void setAdmissionYear(long admissionYear) {
        this.admissionYear = admissionYear;
    }

    public VerifictionStatusEnumLocal getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(VerifictionStatusEnumLocal verificationStatus) {
        this.verificationStatus = verificationStatus;
    }
}
