// A stand-in for the Facebook Android SDK (sign-in and app events), a sign-in service that is not rebuilt
// here: the real SDK talks to Facebook's servers. Only the members the app calls. It records the activations.
package com.facebook.appevents;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    /** The applications activated, with the app id each gave. */
    public static final List<String> activations = new ArrayList<>();

    public static void activateApp(Application application, String applicationId) {
        activations.add(application.getPackageName() + ":" + applicationId);
    }
}
