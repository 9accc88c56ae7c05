// A stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which can't be had here.
// Only the members the app calls. Nothing is uploaded: it records the user id, the current screen and
// the logged events so that they can be read back.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** One logged event: its name and parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public final List<Event> events = new ArrayList<>();
    public String userId;
    public String currentScreen;
    public String currentScreenClass;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
        currentScreenClass = screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
    }
}
