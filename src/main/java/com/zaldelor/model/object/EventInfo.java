/*
 * Serializable bag of event details: identifiers, text and venue strings, a long schedule value,
 * an EventTypeEnum, a GeoPoint, two flags, a string map of extra data, and skills held both as
 * Skill objects and as id strings. It defines no equals or hashCode, so two instances are equal
 * only when they are the same object, and collections compare them by identity. Getters return the
 * stored list and map references directly, so changes made through them reach this object.
 */
package com.zaldelor.model.object;

import com.zaldelor.enumeration.EventTypeEnum;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class EventInfo implements Serializable {
    
    /**
     * All seven strings default to null, and no setter checks them.
     */
    public String 
            eventId, eventSourceId, eventBanner, eventTitle, eventDescription,
            eventVenueTitle, eventVenueAddress;
    /**
     * The schedule is a raw long. Its unit and epoch are set by the code that fills it; nothing
     * here converts it.
     */
    public long eventSchedule;
    public EventTypeEnum eventType;
    public GeoPoint eventGeoPoint;
    /**
     * syncStatus and owner default to false until set.
     */
    public boolean syncStatus, owner;
    /**
     * additionalData, eventSkills and eventSkillIds start as null, not empty, so readers must
     * check before iterating.
     */
    public Map<String, String> additionalData;
    /**
     * eventSkills and eventSkillIds are stored separately and nothing here keeps them in step;
     * setting one leaves the other unchanged.
     */
    public List<Skill> eventSkills;
    public List<String> eventSkillIds;
    
    public Map<String, String> getAdditionalData() {
        return this.additionalData;
    }
    
    public String getEventBanner() {
        return this.eventBanner;
    }
    
    public String getEventDescription() {
        return this.eventDescription;
    }
    
    public GeoPoint getEventGeoPoint() {
        return this.eventGeoPoint;
    }
    
    public String getEventId() {
        return this.eventId;
    }
    
    public long getEventSchedule() {
        return this.eventSchedule;
    }

    public List<String> getEventSkillIds() {
        return this.eventSkillIds;
    }

    public List<Skill> getEventSkills() {
        return this.eventSkills;
    }
    
    public String getEventSourceId() {
        return this.eventSourceId;
    }
    
    public String getEventTitle() {
        return this.eventTitle;
    }

    public EventTypeEnum getEventType() {
        return this.eventType;
    }
    
    public String getEventVenueAddress() {
        return this.eventVenueAddress;
    }
    
    public String getEventVenueTitle() {
        return this.eventVenueTitle;
    }
    
    public boolean isOwner() {
        return this.owner;
    }
    
    public boolean isSyncStatus() {
        return this.syncStatus;
    }

    /**
     * Stores the given map itself, not a copy, so later edits by the caller show here.
     */
    public void setAdditionalData(Map<String, String> additionalData) {
        this.additionalData = additionalData;
    }

    public void setEventBanner(String eventBanner) {
        this.eventBanner = eventBanner;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setEventGeoPoint(GeoPoint eventGeoPoint) {
        this.eventGeoPoint = eventGeoPoint;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Accepts any long, including zero or negative, without checking.
     */
    public void setEventSchedule(long eventSchedule) {
        this.eventSchedule = eventSchedule;
    }

    /**
     * Like the other collection setter, this stores the caller's list reference.
     */
    public void setEventSkillIds(List<String> eventSkillIds) {
        this.eventSkillIds = eventSkillIds;
    }

    public void setEventSkills(List<Skill> eventSkills) {
        this.eventSkills = eventSkills;
    }
    
    public void setEventSourceId(String eventSourceId) {
        this.eventSourceId = eventSourceId;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setEventType(EventTypeEnum eventType) {
        this.eventType = eventType;
    }

    public void setEventVenueAddress(String eventVenueAddress) {
        this.eventVenueAddress = eventVenueAddress;
    }

    public void setEventVenueTitle(String eventVenueTitle) {
        this.eventVenueTitle = eventVenueTitle;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setSyncStatus(boolean syncStatus) {
        this.syncStatus = syncStatus;
    }

    @Override
    public String toString() {
        // Prints every field. The map, lists and GeoPoint appear through their own toString, and
        // null references print as "null".
        return new StringBuilder("EventInfo{")
                .append("eventId='").append(this.eventId).append('\'')
                .append(", eventSchedule=").append(this.eventSchedule)
                .append(", eventType=").append(this.eventType)
                .append(", eventSourceId='").append(this.eventSourceId).append('\'')
                .append(", eventBanner='").append(this.eventBanner).append('\'')
                .append(", eventTitle='").append(this.eventTitle).append('\'')
                .append(", eventDescription='").append(this.eventDescription).append('\'')
                .append(", eventVenueTitle='").append(this.eventVenueTitle).append('\'')
                .append(", eventVenueAddress='").append(this.eventVenueAddress).append('\'')
                .append(", eventGeoPoint=").append(this.eventGeoPoint)
                .append(", syncStatus=").append(this.syncStatus)
                .append(", additionalData=").append(this.additionalData)
                .append(", eventSkills=").append(this.eventSkills)
                .append(", eventSkillIds=").append(this.eventSkillIds)
                .append(", owner=").append(this.owner)
                .append('}')
                .toString();
    }
}
