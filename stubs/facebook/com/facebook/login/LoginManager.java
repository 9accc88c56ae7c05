// A stand-in for the Facebook Android SDK (sign-in and app events), a sign-in service that is not rebuilt
// here: the real SDK talks to Facebook's servers. Only the members the app calls. The account the (absent)
// Facebook login screen would hand back is the one chosen with chooseAccount(token, profile); with none
// chosen the user is taken to have cancelled.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private String chosenToken;
    private JSONObject chosenProfile;
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

    public static LoginManager getInstance() {
        return instance;
    }

    /** The account the user picks on the Facebook login screen; a null token: the user cancels. */
    public void chooseAccount(String token, JSONObject profile) {
        chosenToken = token;
        chosenProfile = profile;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
        return this;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** The profile the "me" request reads for a token of the chosen account. */
    public JSONObject profileOf(AccessToken token) {
        return token != null && token.getToken().equals(chosenToken) ? chosenProfile : null;
    }

    public void logIn(FacebookCallback<LoginResult> callback) {
        if (chosenToken == null) {
            callback.onCancel();
            return;
        }
        AccessToken token = new AccessToken(chosenToken);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
    }
}
