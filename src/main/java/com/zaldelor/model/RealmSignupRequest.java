package com.zaldelor.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zaldelor_model_RealmSignupRequestRealmProxyInterface;

/**
 * The local copy of a user's sign-up, one per user id: who signed up (name, email, phone) and
 * whether the sign-up was completed. The app reads signupStatus to decide between the sign-up
 * form and the home screen.
 */
public class RealmSignupRequest extends RealmObject implements com_zaldelor_model_RealmSignupRequestRealmProxyInterface {
    @PrimaryKey
    public String userId;
    public String name;
    public String email;
    public String phone;
    public Boolean signupStatus;

    public RealmSignupRequest() {
        // managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Keys this record by userId and copies the sign-up's name, email, phone and status into it.
     * On a managed object this must run inside a write transaction.
     */
    public void updateSignupRequest(String userId, SignupRequest signupRequest) {
        realmSet$userId(userId);
        realmSet$name(signupRequest.getName());
        realmSet$email(signupRequest.getEmail());
        realmSet$phone(signupRequest.getPhone());
        realmSet$signupStatus(signupRequest.getSignupStatus());
    }

    /**
     * The stored sign-up as a SignupRequest (name, email, phone and status), for prefilling the
     * sign-up form.
     */
    public SignupRequest getSignupRequest() {
        SignupRequest request = new SignupRequest();
        request.setName(realmGet$name());
        request.setEmail(realmGet$email());
        request.setPhone(realmGet$phone());
        request.setSignupStatus(realmGet$signupStatus());
        return request;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public Boolean realmGet$signupStatus() {
        return signupStatus;
    }

    @Override
    public void realmSet$signupStatus(Boolean signupStatus) {
        this.signupStatus = signupStatus;
    }
}
