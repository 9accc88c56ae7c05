/*
 * Stores a notification as a Realm record keyed by its id and converts it from and to the
 * AlertInfo response model. The constructor flattens the alert's string map into
 * RealmFeatureObject pairs and its icon and id lists into RealmString lists, the collection forms
 * the record holds. getAlertInfo rebuilds a HashMap and two ArrayLists from them. getAlertInfo
 * treats a missing or empty id as no alert and returns null, so a stored record is usable only
 * with an id.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.AlertInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmAlertInfo extends RealmObject{

    /**
     * Realm primary key, so each stored alert needs its own id; getAlertInfo also rejects a null
     * or empty value.
     */
    @PrimaryKey
    public String notificationId;
    public long notificationFrom;
    public long notificationTo;
    public RealmEnum notificationType;
    public String notificationIcon;
    public String notificationTitle;
    public String notificationBody;
    /**
     * Key/value pairs from the alert's data map, one RealmFeatureObject per key, with the key as
     * name and the value as description.
     */
    public RealmList<RealmFeatureObject> notificationData;
    public RealmList<RealmString> notificationBodyIcons;
    public String notificationActionClick;
    public long notificationPriority;
    public boolean readStatus;
    public boolean many;
    public String fromEntityType;
    public long notificationDate;
    public RealmList<RealmString> notificationIds;

    /**
     * Realm requires this public no-argument constructor; a record made this way has a null id and
     * reads back as null.
     */
    public RealmAlertInfo(){

    }

    /**
     * A null alert leaves the id and all lists null. Otherwise each list is created fresh before
     * filling, so it is empty rather than null when there is nothing to add.
     */
    public RealmAlertInfo(AlertInfo alertInfo){
        if(alertInfo != null) {
            this.notificationId = alertInfo.getNotificationId();
            this.notificationFrom = alertInfo.getNotificationFrom();
            this.notificationTo = alertInfo.getNotificationTo();
            // Wrapped without a null check, so a record made from an alert always holds a
            // RealmEnum for the type.
            this.notificationType = new RealmEnum(alertInfo.getNotificationType());
            this.notificationIcon = alertInfo.getNotificationIcon();
            this.notificationTitle = alertInfo.getNotificationTitle();
            this.notificationBody = alertInfo.getNotificationBody();
            notificationData = new RealmList<>();
            // This local map shadows the field of the same name, so the loop must use
            // this.notificationData to reach the RealmList.
            Map<String,String> notificationData = alertInfo.getNotificationData();
            if(notificationData != null) {
                // Pairs are added in the map's key iteration order; for a HashMap that order is
                // not defined, so the stored order may differ from how the alert was built. For
                // example, {"a":"1"} becomes one RealmFeatureObject("a","1").
                Set<String> keys = notificationData.keySet();
                for (String key : keys) {
                    this.notificationData.add(new RealmFeatureObject(key, notificationData.get(key)));
                }
            }
            notificationBodyIcons = new RealmList<>();
            // The source icon list is iterated directly, so the alert must supply a list, possibly
            // empty; each URL becomes one RealmString.
            for(String iconUrl : alertInfo.getNotificationBodyIcons()) notificationBodyIcons.add(new RealmString(iconUrl));
            this.notificationActionClick = alertInfo.getNotificationActionClick();
            this.notificationPriority = alertInfo.getNotificationPriority();
            this.readStatus = alertInfo.isReadStatus();
            this.many = alertInfo.isMany();
            this.fromEntityType = alertInfo.getFromEntityType();
            this.notificationDate = alertInfo.getNotificationDate();
            notificationIds = new RealmList<>();
            // Same rule as the icons: a list is expected, and each id becomes one RealmString in
            // order.
            for(String id : alertInfo.getNotificationIds()) notificationIds.add(new RealmString(id));
        }
    }

    public AlertInfo getAlertInfo(){
        // A null or empty id yields null instead of an alert, so callers must check the result.
        if(notificationId == null || notificationId.isEmpty()) return null;
        AlertInfo alertInfo = new AlertInfo();
        alertInfo.setNotificationId(notificationId);
        alertInfo.setNotificationFrom(notificationFrom);
        alertInfo.setNotificationTo(notificationTo);
        // Expects notificationType to be set, as the copying constructor always does.
        alertInfo.setNotificationType(notificationType.getNotificationTypeEnum());
        alertInfo.setNotificationIcon(notificationIcon);
        alertInfo.setNotificationTitle(notificationTitle);
        alertInfo.setNotificationBody(notificationBody);
        HashMap<String,String> notificationData = new HashMap<>();
        // Rebuilds the map from the stored pairs. If two pairs shared a name the later one would
        // win, though pairs made by the constructor come from distinct map keys.
        for(RealmFeatureObject realmFeatureObject : this.notificationData) notificationData.put(realmFeatureObject.getName(),realmFeatureObject.getDescription());
        alertInfo.setNotificationData(notificationData);
        ArrayList<String> notificationBodyIcons = new ArrayList<>();
        // The lists are read back in stored order, each RealmString giving its name as the string.
        for(RealmString realmString : this.notificationBodyIcons) notificationBodyIcons.add(realmString.getName());
        alertInfo.setNotificationBodyIcons(notificationBodyIcons);
        alertInfo.setNotificationActionClick(notificationActionClick);
        alertInfo.setNotificationPriority(notificationPriority);
        alertInfo.setReadStatus(readStatus);
        alertInfo.setMany(many);
        alertInfo.setFromEntityType(fromEntityType);
        alertInfo.setNotificationDate(notificationDate);
        ArrayList<String> notificationIds = new ArrayList<>();
        for(RealmString realmString : this.notificationIds) notificationIds.add(realmString.getName());
        alertInfo.setNotificationIds(notificationIds);
        return alertInfo;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public long getNotificationFrom() {
        return notificationFrom;
    }

    public void setNotificationFrom(long notificationFrom) {
        this.notificationFrom = notificationFrom;
    }

    public long getNotificationTo() {
        return notificationTo;
    }

    public void setNotificationTo(long notificationTo) {
        this.notificationTo = notificationTo;
    }

    public RealmEnum getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(RealmEnum notificationType) {
        this.notificationType = notificationType;
    }

    public String getNotificationIcon() {
        return notificationIcon;
    }

    public void setNotificationIcon(String notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationBody() {
        return notificationBody;
    }

    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public RealmList<RealmFeatureObject> getNotificationData() {
        return notificationData;
    }

    public void setNotificationData(RealmList<RealmFeatureObject> notificationData) {
        this.notificationData = notificationData;
    }

    public RealmList<RealmString> getNotificationBodyIcons() {
        return notificationBodyIcons;
    }

    public void setNotificationBodyIcons(RealmList<RealmString> notificationBodyIcons) {
        this.notificationBodyIcons = notificationBodyIcons;
    }

    public String getNotificationActionClick() {
        return notificationActionClick;
    }

    public void setNotificationActionClick(String notificationActionClick) {
        this.notificationActionClick = notificationActionClick;
    }

    public long getNotificationPriority() {
        return notificationPriority;
    }

    public void setNotificationPriority(long notificationPriority) {
        this.notificationPriority = notificationPriority;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public boolean isMany() {
        return many;
    }

    public void setMany(boolean many) {
        this.many = many;
    }

    public String getFromEntityType() {
        return fromEntityType;
    }

    public void setFromEntityType(String fromEntityType) {
        this.fromEntityType = fromEntityType;
    }

    public long getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(long notificationDate) {
        this.notificationDate = notificationDate;
    }

    public RealmList<RealmString> getNotificationIds() {
        return notificationIds;
    }

    public void setNotificationIds(RealmList<RealmString> notificationIds) {
        this.notificationIds = notificationIds;
    }
}
