// A stand-in for the Facebook Android SDK (sign-in and app events), a sign-in service that is not rebuilt
// here: the real SDK talks to Facebook's servers. Only the members the app calls. The "me" request answers
// with the profile of the account the start or a test chose (LoginManager.chooseAccount), limited to the
// fields asked for, on the main thread as the real request's callback is.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            JSONObject profile = LoginManager.getInstance().profileOf(accessToken);
            if (profile != null) {
                me = new JSONObject();
                String fields = parameters.getString("fields", "id, name");
                for (String field : fields.split(",")) {
                    Object value = profile.opt(field.trim());
                    if (value != null) {
                        try {
                            me.put(field.trim(), value);
                        } catch (org.json.JSONException ignored) {
                            // a key from split() is never null
                        }
                    }
                }
            }
            callback.onCompleted(me, new GraphResponse(me));
        });
    }
}
