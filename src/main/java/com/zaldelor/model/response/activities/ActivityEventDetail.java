/*
 * Describes the event behind an activity: where it takes place (address, name, latitude and
 * longitude), when it happens, and pictures of the attendees. It is a plain serializable holder
 * whose accessors read or write the public fields without checks.
 */
package com.zaldelor.model.response.activities;

import java.io.Serializable;
import java.util.Set;

public class ActivityEventDetail implements Serializable {

    public String eventPlaceAddress;
    public String eventPlaceName;
    /**
     * Coordinates are doubles that default to 0.0, so from these fields alone an unset place
     * cannot be told apart from a real point at latitude 0, longitude 0.
     */
    public double eventPlaceLat;
    public double eventPlaceLng;
    /**
     * Timestamp kept as a raw long; this class does not interpret its unit or time zone.
     */
    public long eventTimeStamp;
    /**
     * Being a Set, it holds each picture string at most once. It is null until set.
     */
    public Set<String> eventAttendeePics;

    public Set<String> getEventAttendeePics() {
        return eventAttendeePics;
    }

    public String getEventPlaceAddress() {
        return eventPlaceAddress;
    }

    public double getEventPlaceLat() {
        return eventPlaceLat;
    }

    public double getEventPlaceLng() {
        return eventPlaceLng;
    }

    public String getEventPlaceName() {
        return eventPlaceName;
    }

    public long getEventTimeStamp() {
        return eventTimeStamp;
    }

    public void setEventAttendeePics(Set<String> eventAttendeePics) {
        this.eventAttendeePics = eventAttendeePics;
    }

    public void setEventPlaceAddress(String eventPlaceAddress) {
        this.eventPlaceAddress = eventPlaceAddress;
    }

    public void setEventPlaceLat(double eventPlaceLat) {
        this.eventPlaceLat = eventPlaceLat;
    }

    public void setEventPlaceLng(double eventPlaceLng) {
        this.eventPlaceLng = eventPlaceLng;
    }

    public void setEventPlaceName(String eventPlaceName) {
        this.eventPlaceName = eventPlaceName;
    }

    public void setEventTimeStamp(long eventTimeStamp) {
        this.eventTimeStamp = eventTimeStamp;
    }

    @Override
    public String toString() {
        // eventAttendeePics is left out of the printed text, so two details that differ only in
        // attendees print the same.
        return "ActivityEventDetail{" +
                "eventPlaceAddress='" + eventPlaceAddress + '\'' +
                ", eventPlaceName='" + eventPlaceName + '\'' +
                ", eventPlaceLat=" + eventPlaceLat +
                ", eventPlaceLng=" + eventPlaceLng +
                ", eventTimeStamp=" + eventTimeStamp +
                '}';
    }
}
