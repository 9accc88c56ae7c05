// A stand-in for the Amplitude Android SDK's Identify (com.amplitude:android-sdk), which can't be had
// here: a list of user-property operations ($set, $setOnce) handed to AmplitudeClient.identify.
package com.amplitude.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Identify {
    private final List<Object[]> operations = new ArrayList<>();

    public Identify set(String property, Object value) {
        operations.add(new Object[]{"$set", property, value});
        return this;
    }

    public Identify set(String property, int value) {
        return set(property, (Object) value);
    }

    public Identify set(String property, String value) {
        return set(property, (Object) value);
    }

    public Identify setOnce(String property, Object value) {
        operations.add(new Object[]{"$setOnce", property, value});
        return this;
    }

    public Identify setOnce(String property, String value) {
        return setOnce(property, (Object) value);
    }

    void applyTo(Map<String, Object> userProperties) {
        for (Object[] op : operations) {
            String property = (String) op[1];
            if ("$setOnce".equals(op[0]) && userProperties.containsKey(property)) continue;
            userProperties.put(property, op[2]);
        }
    }
}
