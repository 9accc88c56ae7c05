// A stand-in for the Facebook Android SDK (sign-in and app events), a sign-in service that is not rebuilt
// here: the real SDK talks to Facebook's servers. Only the members the app calls.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK, NATIVE_ONLY, KATANA_ONLY, WEB_ONLY, WEB_VIEW_ONLY, DIALOG_ONLY, DEVICE_AUTH
}
