/*
 * Describes one enquiry made about an item: the business and item it targets, the enquirer's name,
 * contact details, gender and picture, plus status, remark, times and a time-zone id. It is a
 * serializable bean whose public fields are also reached through one getter and setter each, with
 * no checks or conversions in between. No equals or hashCode is declared, so two instances compare
 * by identity. toString renders every field on one line.
 */
package com.zaldelor.model.response.business.Item;

import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.enumeration.GenderEnum;

import java.io.Serializable;

public class ItemEnquiry implements Serializable
{
    /**
     * All these strings default to null. enquiryStatus is free text rather than an enum, so any
     * value a caller sets is kept as given.
     */
    public String enquiryId, businessId, itemId, itemName, businessName, businessIcon, businessLocation, enquiryRemark, enquiryStatus, enquiryTimeZoneId, enquiryName, enquiryPhone, enquiryEmail, enquiryLocation, enquiryPic;
    /**
     * businessCategory uses EntityTypeEnum, while enquiryGender below uses GenderEnum; both stay
     * null until set.
     */
    public EntityTypeEnum businessCategory;
    /**
     * These longs default to 0, so an unset enquiryTime, enquirySchedue or admissionYear cannot be
     * told apart from an explicit zero. No zone is stored in them; enquiryTimeZoneId is kept as a
     * separate string.
     */
    public long enquiryTime, enquirySchedue, admissionYear;
    public GenderEnum enquiryGender;

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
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

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessIcon() {
        return businessIcon;
    }

    public void setBusinessIcon(String businessIcon) {
        this.businessIcon = businessIcon;
    }

    public String getBusinessLocation() {
        return businessLocation;
    }

    public void setBusinessLocation(String businessLocation) {
        this.businessLocation = businessLocation;
    }

    public EntityTypeEnum getBusinessCategory() {
        return businessCategory;
    }

    public void setBusinessCategory(EntityTypeEnum businessCategory) {
        this.businessCategory = businessCategory;
    }

    public long getEnquiryTime() {
        return enquiryTime;
    }

    public void setEnquiryTime(long enquiryTime) {
        this.enquiryTime = enquiryTime;
    }

    public String getEnquiryRemark() {
        return enquiryRemark;
    }

    public void setEnquiryRemark(String enquiryRemark) {
        this.enquiryRemark = enquiryRemark;
    }

    public String getEnquiryStatus() {
        return enquiryStatus;
    }

    public void setEnquiryStatus(String enquiryStatus) {
        this.enquiryStatus = enquiryStatus;
    }

    public String getEnquiryTimeZoneId() {
        return enquiryTimeZoneId;
    }

    public void setEnquiryTimeZoneId(String enquiryTimeZoneId) {
        this.enquiryTimeZoneId = enquiryTimeZoneId;
    }

    public long getEnquirySchedue() {
        return enquirySchedue;
    }

    public void setEnquirySchedue(long enquirySchedue) {
        this.enquirySchedue = enquirySchedue;
    }

    public String getEnquiryName() {
        return enquiryName;
    }

    public void setEnquiryName(String enquiryName) {
        this.enquiryName = enquiryName;
    }

    public String getEnquiryPhone() {
        return enquiryPhone;
    }

    public void setEnquiryPhone(String enquiryPhone) {
        this.enquiryPhone = enquiryPhone;
    }

    public String getEnquiryEmail() {
        return enquiryEmail;
    }

    public void setEnquiryEmail(String enquiryEmail) {
        this.enquiryEmail = enquiryEmail;
    }

    public String getEnquiryLocation() {
        return enquiryLocation;
    }

    public void setEnquiryLocation(String enquiryLocation) {
        this.enquiryLocation = enquiryLocation;
    }

    public String getEnquiryPic() {
        return enquiryPic;
    }

    public void setEnquiryPic(String enquiryPic) {
        this.enquiryPic = enquiryPic;
    }

    public GenderEnum getEnquiryGender() {
        return enquiryGender;
    }

    public void setEnquiryGender(GenderEnum enquiryGender) {
        this.enquiryGender = enquiryGender;
    }

    public long getAdmissionYear() {
        return admissionYear;
    }

    public void setAdmissionYear(long admissionYear) {
        this.admissionYear = admissionYear;
    }

    @Override
    public String toString() {

        // Lists every field: strings are wrapped in single quotes while enums and longs are not,
        // so an unset name shows as enquiryName='null' and an unset time as enquiryTime=0.
        StringBuilder builder = new StringBuilder("ItemEnquiry{");
        builder.append("enquiryId='").append(enquiryId).append('\'');
        builder.append(", businessId='").append(businessId).append('\'');
        builder.append(", itemId='").append(itemId).append('\'');
        builder.append(", itemName='").append(itemName).append('\'');
        builder.append(", businessName='").append(businessName).append('\'');
        builder.append(", businessIcon='").append(businessIcon).append('\'');
        builder.append(", businessLocation='").append(businessLocation).append('\'');
        // Enums print through their toString, which by default is the constant name; a null enum
        // prints as null.
        builder.append(", businessCategory=").append(businessCategory);
        builder.append(", enquiryTime=").append(enquiryTime);
        builder.append(", enquiryRemark='").append(enquiryRemark).append('\'');
        builder.append(", enquiryStatus='").append(enquiryStatus).append('\'');
        builder.append(", enquiryTimeZoneId='").append(enquiryTimeZoneId).append('\'');
        builder.append(", enquiryName='").append(enquiryName).append('\'');
        builder.append(", enquiryPhone='").append(enquiryPhone).append('\'');
        // Phone, email and location are part of the output, so any log that prints this object
        // records the enquirer's contact details.
        builder.append(", enquiryEmail='").append(enquiryEmail).append('\'');
        builder.append(", enquiryLocation='").append(enquiryLocation).append('\'');
        builder.append(", enquiryPic='").append(enquiryPic).append('\'');
        builder.append(", enquiryGender=").append(enquiryGender);
        // The closing brace is appended here after admissionYear, so any new field must be added
        // before this line to stay inside the braces.
        builder.append(", admissionYear=").append(admissionYear).append('}');

        return builder.toString();
    }
}
