// A stand-in for the Truecaller SDK's TrueProfile (com.truecaller.android.sdk), which can't be had
// here: the shared profile. As in the SDK, payload is the Base64 of the profile's JSON and signature
// signs it (here with the algorithm "none": there is no Truecaller key to sign with).
package com.truecaller.android.sdk;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class TrueProfile {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String gender;
    public String email;
    public String payload;
    public String signature;
    public String signatureAlgorithm;

    public TrueProfile(String firstName, String lastName, String phoneNumber, String gender, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.gender = gender;
        this.email = email;
        JSONObject json = new JSONObject();
        try {
            json.put("firstName", firstName).put("lastName", lastName).put("phoneNumber", phoneNumber)
                .put("gender", gender).put("email", email).put("requestTime", System.currentTimeMillis() / 1000);
        } catch (JSONException ignored) {
        }
        payload = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
        signature = "";
        signatureAlgorithm = "none";
    }
}
