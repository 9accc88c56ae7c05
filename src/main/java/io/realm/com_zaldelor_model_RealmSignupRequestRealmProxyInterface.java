package io.realm;

/**
 * The interface Realm's annotation processor generates for com.zaldelor.model.RealmSignupRequest,
 * which the model implements. Written by hand: it declares the realmGet$/realmSet$ accessors the
 * model holds.
 */
public interface com_zaldelor_model_RealmSignupRequestRealmProxyInterface {
    public abstract String realmGet$userId();
    public abstract void realmSet$userId(String userId);
    public abstract String realmGet$name();
    public abstract void realmSet$name(String name);
    public abstract String realmGet$email();
    public abstract void realmSet$email(String email);
    public abstract String realmGet$phone();
    public abstract void realmSet$phone(String phone);
    public abstract Boolean realmGet$signupStatus();
    public abstract void realmSet$signupStatus(Boolean signupStatus);
}
