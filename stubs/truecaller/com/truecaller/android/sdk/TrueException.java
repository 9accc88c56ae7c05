// A stand-in for the Truecaller SDK's TrueException (com.truecaller.android.sdk), which can't be had here.
package com.truecaller.android.sdk;

public class TrueException extends Exception {
    private final int exceptionType;

    public TrueException(int exceptionType, String message) {
        super(message);
        this.exceptionType = exceptionType;
    }

    public int getExceptionType() {
        return exceptionType;
    }
}
