// A stand-in for the Facebook Android SDK (sign-in and app events), a sign-in service that is not rebuilt
// here: the real SDK talks to Facebook's servers. Only the members the app calls.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
