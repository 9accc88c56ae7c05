// A stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), which can't be had here.
// Only the members the app calls: Amplitude.getInstance() hands out the one client.
package com.amplitude.api;

public class Amplitude {
    private static final AmplitudeClient instance = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return instance;
    }
}
