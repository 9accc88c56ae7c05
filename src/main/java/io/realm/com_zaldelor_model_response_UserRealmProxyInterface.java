/*
 * Declares one getter and setter pair for each persisted field of User. The model implements these
 * pairs, and Realm's generated proxy overrides them so that reads and writes reach the stored
 * object. The String fields may be null. The long and boolean fields are primitive and read as 0
 * or false until they are set.
 */
package io.realm;

/**
 * The interface Realm's annotation processor generates for com.zaldelor.model.response.User, which
 * the model implements. Written by hand: it declares the realmGet$/realmSet$ accessors the model
 * holds.
 */
public interface com_zaldelor_model_response_UserRealmProxyInterface {
    public abstract String realmGet$id();
    public abstract void realmSet$id(String id);
    public abstract String realmGet$name();
    public abstract void realmSet$name(String name);
    public abstract String realmGet$userName();
    public abstract void realmSet$userName(String userName);
    public abstract String realmGet$statusMessage();
    public abstract void realmSet$statusMessage(String statusMessage);
    public abstract String realmGet$profilePic();
    public abstract void realmSet$profilePic(String profilePic);
    /**
     * dob is a primitive long, so a missing birth date reads as 0 rather than null, and callers
     * cannot tell an unset date from the value zero. lastActive below behaves the same way.
     */
    public abstract long realmGet$dob();
    public abstract void realmSet$dob(long dob);
    public abstract String realmGet$location();
    public abstract void realmSet$location(String location);
    public abstract String realmGet$info();
    public abstract void realmSet$info(String info);
    public abstract String realmGet$gender();
    public abstract void realmSet$gender(String gender);
    public abstract String realmGet$timezoneId();
    public abstract void realmSet$timezoneId(String timezoneId);
    /**
     * verified, dobVisible and the two preference flags are primitive boolean and default to false
     * when never written.
     */
    public abstract boolean realmGet$verified();
    public abstract void realmSet$verified(boolean verified);
    public abstract boolean realmGet$dobVisible();
    public abstract void realmSet$dobVisible(boolean dobVisible);
    public abstract long realmGet$lastActive();
    public abstract void realmSet$lastActive(long lastActive);
    public abstract boolean realmGet$educationPreferrence();
    public abstract void realmSet$educationPreferrence(boolean educationPreferrence);
    public abstract boolean realmGet$careerPreferrence();
    public abstract void realmSet$careerPreferrence(boolean careerPreferrence);
}
