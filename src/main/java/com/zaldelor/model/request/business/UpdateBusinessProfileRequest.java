/*
 * Gathers every editable field of an entity's profile into one mutable holder with no logic of its
 * own. Each field is public and also has a plain getter and setter, so callers may fill it either
 * way before it is sent.
 */
package com.zaldelor.model.request.business;

import com.zaldelor.enumeration.EntityTypeEnum;
import com.zaldelor.model.object.GeoPoint;

import java.io.Serializable;
import java.util.Map;

/**
 * Request to update an institute's profile (EditInstituteActivity): its names, status, location and
 * geo point, address, contact details, description, profile picture and feature rows, authenticated
 * by userId and userToken.
 */
public class UpdateBusinessProfileRequest implements Serializable {

	/**
	 * These three identify the caller, as in the other requests of this package.
	 */
	public String appId;
	public String userId;
	public String userToken;
	public String businessName;
	public String displayName;
	public String statusMessage;
	/**
	 * location is free text kept apart from geoPoint and address, and nothing here keeps the three
	 * in agreement.
	 */
	public String location;
	public String address;
	public GeoPoint geoPoint;
	/**
	 * Being an EntityTypeEnum, this can only hold one of that enum's constants or null.
	 */
	public EntityTypeEnum entityType;
	public String profilePic;
	public String entityInfo;
	public String emailId;
	public String phoneNo;
	public String webLink;
	/**
	 * Maps a feature name to its value. There is one value per key, so setting a name twice keeps
	 * the last value.
	 */
	public Map<String, String> entityFeatures;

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

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public GeoPoint getGeoPoint() {
		return geoPoint;
	}

	public void setGeoPoint(GeoPoint geoPoint) {
		this.geoPoint = geoPoint;
	}

	public EntityTypeEnum getEntityType() {
		return entityType;
	}

	public void setEntityType(EntityTypeEnum entityType) {
		this.entityType = entityType;
	}

	public String getProfilePic() {
		return profilePic;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}

	public String getEntityInfo() {
		return entityInfo;
	}

	public void setEntityInfo(String entityInfo) {
		this.entityInfo = entityInfo;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getWebLink() {
		return webLink;
	}

	public void setWebLink(String webLink) {
		this.webLink = webLink;
	}

	/**
	 * Returns the stored map itself, not a copy, so changes made through it alter this request.
	 */
	public Map<String, String> getEntityFeatures() {
		return entityFeatures;
	}

	/**
	 * Keeps the caller's map by reference, so later edits by the caller show up here.
	 */
	public void setEntityFeatures(Map<String, String> entityFeatures) {
		this.entityFeatures = entityFeatures;
	}
}
