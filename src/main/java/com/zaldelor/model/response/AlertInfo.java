/*
 * Carries one notification for display: sender and receiver ids, type, icon, title, body, extra
 * key-value data, priority, read flag and date, plus a list of ids and a many flag. Every field is
 * public and is also exposed by plain getters and setters that store and return references as
 * given. Identity rests on notificationId alone: equals and hashCode both read only that field, so
 * two alerts with the same id count as one in hash-based collections whatever their other fields
 * hold.
 */
package com.zaldelor.model.response;

import com.zaldelor.enumeration.NotificationType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AlertInfo implements Serializable {
    /**
     * This is the sole key for equals and hashCode. Changing it while the object sits in a HashSet
     * or serves as a HashMap key leaves it in the wrong bucket, so later lookups for it fail.
     */
    public String notificationId;
    public long notificationFrom;
    public long notificationTo;
    public NotificationType notificationType;
    public String notificationIcon;
    public String notificationTitle;
    public String notificationBody;
    /**
     * The map is held by reference. Java serialization writes it out with the alert, so the map
     * instance passed to the setter must itself be serializable, as must the lists below.
     */
    public Map<String, String> notificationData;
    public List<String> notificationBodyIcons;
    public String notificationActionClick;
    public long notificationPriority;
    public boolean readStatus;
    public boolean many;
    public String fromEntityType;
    public long notificationDate;
    /**
     * This list is kept apart from notificationId, and nothing in this class ties its contents to
     * that field or to the many flag.
     */
    public List<String> notificationIds;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes exactly, rather than using instanceof, makes a subclass instance
        // unequal to a plain AlertInfo even with the same id, which keeps equals symmetric.
        if (o == null || AlertInfo.class != o.getClass()) return false;
        AlertInfo alertInfo = (AlertInfo) o;
        // Objects.equals treats two null ids as equal, so any two alerts built without an id are
        // equal to each other.
        return Objects.equals(notificationId, alertInfo.notificationId);
    }

    public String getFromEntityType() {
        return fromEntityType;
    }

    public String getNotificationActionClick() {
        return notificationActionClick;
    }

    public String getNotificationBody() {
        return notificationBody;
    }

    public List<String> getNotificationBodyIcons() {
        return notificationBodyIcons;
    }

    public Map<String, String> getNotificationData() {
        return notificationData;
    }

    public long getNotificationDate() {
        return notificationDate;
    }

    public long getNotificationFrom() {
        return notificationFrom;
    }

    public String getNotificationIcon() {
        return notificationIcon;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public List<String> getNotificationIds() {
        return notificationIds;
    }

    public long getNotificationPriority() {
        return notificationPriority;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public long getNotificationTo() {
        return notificationTo;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    @Override
    public int hashCode() {
        // This mirrors equals: a null id hashes to 0, and equal ids give equal hashes because
        // String.hashCode depends only on the characters, e.g. two alerts with id "n1" land in the
        // same bucket.
        return notificationId != null ? notificationId.hashCode() : 0;
    }

    public boolean isMany() {
        return many;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setFromEntityType(String fromEntityType) {
        this.fromEntityType = fromEntityType;
    }

    public void setMany(boolean many) {
        this.many = many;
    }

    public void setNotificationActionClick(String notificationActionClick) {
        this.notificationActionClick = notificationActionClick;
    }

    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public void setNotificationBodyIcons(List<String> notificationBodyIcons) {
        this.notificationBodyIcons = notificationBodyIcons;
    }

    public void setNotificationData(Map<String, String> notificationData) {
        this.notificationData = notificationData;
    }

    public void setNotificationDate(long notificationDate) {
        this.notificationDate = notificationDate;
    }

    public void setNotificationFrom(long notificationFrom) {
        this.notificationFrom = notificationFrom;
    }

    public void setNotificationIcon(String notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationIds(List<String> notificationIds) {
        this.notificationIds = notificationIds;
    }

    public void setNotificationPriority(long notificationPriority) {
        this.notificationPriority = notificationPriority;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setNotificationTo(long notificationTo) {
        this.notificationTo = notificationTo;
    }

    public void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. String fields are quoted, so a null one prints
        // as 'null' with the quotes around it.
        return "AlertInfo{" +
                "notificationId='" + notificationId + '\'' +
                ", notificationFrom=" + notificationFrom +
                ", notificationTo=" + notificationTo +
                ", notificationType=" + notificationType +
                ", notificationIcon='" + notificationIcon + '\'' +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", notificationBody='" + notificationBody + '\'' +
                ", notificationData=" + notificationData +
                ", notificationBodyIcons=" + notificationBodyIcons +
                ", notificationActionClick='" + notificationActionClick + '\'' +
                ", notificationPriority=" + notificationPriority +
                ", readStatus=" + readStatus +
                ", many=" + many +
                ", fromEntityType='" + fromEntityType + '\'' +
                ", notificationDate=" + notificationDate +
                ", notificationIds=" + notificationIds +
                '}';
    }
}
