/*
 * Wraps one list of EventInfo entries with a nextPageURL string; the fields are public and also
 * mirrored by getters and setters. toString prints nextPageURL first and then the events list.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.object.EventInfo;

import java.io.Serializable;
import java.util.List;

public class GetEventsResponse implements Serializable {

    public String nextPageURL;

    public List<EventInfo> events;

    public List<EventInfo> getEvents() {
        return events;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setEvents(List<EventInfo> events) {
        this.events = events;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    @Override
    public String toString() {
        return "GetEventsResponse{"
                + "nextPageURL='" + nextPageURL + '\''
                + ", events=" + events
                + '}';
    }

}
