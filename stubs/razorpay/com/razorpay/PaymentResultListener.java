// A stand-in for Razorpay Checkout's PaymentResultListener (com.razorpay:checkout). The checkout AAR
// is served, but not with its dependencies (play-services-auth 17.0.0 etc. don't resolve), and the app
// only implements this one listener (app/business/callbacks/RechargeCallback.kt) without starting a
// checkout, so it is written here instead: the same two methods as the real interface.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
