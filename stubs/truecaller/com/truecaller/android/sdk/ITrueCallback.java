// A stand-in for the Truecaller SDK's ITrueCallback (com.truecaller.android.sdk), which can't be had here.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile profile);

    void onFailureProfileShared(TrueError error);

    void onVerificationRequired();
}
