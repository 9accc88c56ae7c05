// A stand-in for the Truecaller SDK's VerificationCallback (com.truecaller.android.sdk.clients), which
// can't be had here: the outcome of a phone-number verification request.
package com.truecaller.android.sdk.clients;

import com.truecaller.android.sdk.TrueException;

public interface VerificationCallback {
    int TYPE_MISSED_CALL_INITIATED = 1;

    void onRequestSuccess(int requestCode, String data);

    void onRequestFailure(int requestCode, TrueException e);
}
