// A stand-in for the Amplitude Android SDK's AmplitudeClient (com.amplitude:android-sdk), which can't
// be had here. Nothing is uploaded: it records what it is given (api key, user and device id, the
// logged events and the user properties set through identify) so that they can be read back.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AmplitudeClient {
    /** One logged event: its type and properties. */
    public static class Event {
        public final String type;
        public final JSONObject properties;
        public final String userId;

        Event(String type, JSONObject properties, String userId) {
            this.type = type;
            this.properties = properties;
            this.userId = userId;
        }
    }

    public final List<Event> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new LinkedHashMap<>();
    String apiKey;
    String userId;
    String deviceId = UUID.randomUUID().toString();
    boolean foregroundTracking;
    boolean sessionEvents;

    public synchronized AmplitudeClient initialize(Context context, String apiKey, String userId) {
        this.apiKey = apiKey;
        this.userId = userId;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        foregroundTracking = true;
        return this;
    }

    public AmplitudeClient trackSessionEvents(boolean trackingSessionEvents) {
        sessionEvents = trackingSessionEvents;
        return this;
    }

    public synchronized AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public synchronized AmplitudeClient regenerateDeviceId() {
        deviceId = UUID.randomUUID().toString() + "R";
        return this;
    }

    public synchronized void identify(Identify identify) {
        if (identify == null) return;
        identify.applyTo(userProperties);
    }

    public void logEvent(String eventType) {
        logEvent(eventType, null);
    }

    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        if (eventType == null || eventType.isEmpty()) return; // the SDK drops events without a type
        events.add(new Event(eventType, eventProperties == null ? new JSONObject() : eventProperties, userId));
    }
}
