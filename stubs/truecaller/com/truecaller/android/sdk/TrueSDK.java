// A stand-in for the Truecaller Android SDK (com.truecaller.android.sdk), which can't be had here.
// Only the members the app calls. The real SDK asks the Truecaller app for the user's verified
// profile; here the profile is the one the start or a test chose with TrueSDK.chooseProfile(...), and
// it is handed to the app's ITrueCallback as the consent screen would hand it. With no profile chosen
// the user is taken to have dismissed the screen (onFailureProfileShared, USER_DENIED).
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

import com.truecaller.android.sdk.clients.VerificationCallback;

public class TrueSDK {
    private static TrueSDK instance;
    private static TrueProfile chosenProfile;

    private final TrueSdkScope scope;
    /** The number of the last phone verification the app asked for, and its country. */
    public String verificationPhone;
    public String verificationCountry;

    private TrueSDK(TrueSdkScope scope) {
        this.scope = scope;
    }

    /** The account the user picks on the (absent) Truecaller consent screen; null: the user cancels. */
    public static void chooseProfile(TrueProfile profile) {
        chosenProfile = profile;
    }

    public static void init(TrueSdkScope scope) {
        instance = new TrueSDK(scope);
    }

    public static TrueSDK getInstance() {
        if (instance == null) throw new IllegalStateException("TrueSDK.init() was not called");
        return instance;
    }

    public boolean isUsable() {
        return true;
    }

    public void getUserProfile(Activity activity) {
        TrueProfile profile = chosenProfile;
        if (profile != null) {
            scope.callback.onSuccessProfileShared(profile);
        } else {
            scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_USER_DENIED));
        }
    }

    public boolean onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        return false; // the profile is handed over directly in getUserProfile
    }

    public void requestVerification(String countryIso, String phoneNumber, VerificationCallback callback) {
        verificationCountry = countryIso;
        verificationPhone = phoneNumber;
        callback.onRequestSuccess(VerificationCallback.TYPE_MISSED_CALL_INITIATED, null);
    }
}
