// A stand-in for the Facebook Android SDK (sign-in and app events), a sign-in service that is not rebuilt
// here: the real SDK talks to Facebook's servers. Only the members the app calls.
// The login result reaches the callback the LoginButton registered; onActivityResult has nothing to
// hand on, as no Facebook screen is started.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
