// A stand-in for the Truecaller SDK's TrueSdkScope (com.truecaller.android.sdk), which can't be had
// here: the callback and the consent-screen options the app sets.
package com.truecaller.android.sdk;

import android.content.Context;

/**
 * Carries the callback and consent options from its Builder; TrueSDK reads only the callback, and
 * the Context goes unused.
 */
public class TrueSdkScope {
    final ITrueCallback callback;
    final int consentMode;
    final int consentTitleOption;
    final int footerType;

    TrueSdkScope(Builder b) {
        callback = b.callback;
        consentMode = b.consentMode;
        consentTitleOption = b.consentTitleOption;
        footerType = b.footerType;
    }

    public static class Builder {
        final ITrueCallback callback;
        int consentMode;
        int consentTitleOption;
        int footerType;

        public Builder(Context context, ITrueCallback callback) {
            this.callback = callback;
        }

        public Builder consentMode(int mode) {
            consentMode = mode;
            return this;
        }

        public Builder consentTitleOption(int option) {
            consentTitleOption = option;
            return this;
        }

        public Builder footerType(int type) {
            footerType = type;
            return this;
        }

        public TrueSdkScope build() {
            return new TrueSdkScope(this);
        }
    }
}
