/*
 * Holds one user's profile as a Realm-storable, serializable record, keyed by id. Every public
 * getter and setter forwards to a matching realmGet$ or realmSet$ method, and here those methods
 * just read or write the public fields, so the fields, the accessors and the copy constructor all
 * see the same values. Only two methods add logic: getGender fills in a default when read, and
 * getProfileNode projects the user into a smaller ProfileNode that carries only identity and
 * display fields.
 */
package com.zaldelor.model.response;

import com.zaldelor.enumeration.NodeTypeEnum;
import com.zaldelor.model.object.ProfileNode;

import java.io.Serializable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zaldelor_model_response_UserRealmProxyInterface;

public class User extends RealmObject implements Serializable, com_zaldelor_model_response_UserRealmProxyInterface {

    /**
     * Realm primary key: Realm keeps at most one stored User per id value. A freshly built object
     * has a null id, and getProfileNode treats that as no user.
     */
    @PrimaryKey
    public String id;

    public String name;
    public String userName;
    public String statusMessage;
    public String profilePic;
    /**
     * Date of birth as a raw long. Nothing in this class converts or checks its unit, and 0 is
     * also what a user whose dob was never set holds.
     */
    public long dob;
    public String location;
    public String info;
    public String gender;
    public String timezoneId;
    public boolean verified;
    public boolean dobVisible;
    public long lastActive;
    public boolean educationPreferrence;
    public boolean careerPreferrence;

    /**
     * Realm model classes need a public no-argument constructor; every field starts at its Java
     * default (null, 0 or false).
     */
    public User() {
    }

    // Copies all values from another user, if given
    public User(User user){
        // With a null argument nothing is copied and the new object keeps all its defaults instead
        // of throwing.
        if(user != null){
            // Values are read through the source's realmGet$ methods and written through this
            // object's realmSet$ methods, covering all fifteen fields. A field added to the class
            // must also be added here, or copies will silently leave it at its default.
            realmSet$id(user.realmGet$id());
            realmSet$name(user.realmGet$name());
            realmSet$userName(user.realmGet$userName());
            realmSet$statusMessage(user.realmGet$statusMessage());
            realmSet$profilePic(user.realmGet$profilePic());
            realmSet$dob(user.realmGet$dob());
            realmSet$location(user.realmGet$location());
            realmSet$info(user.realmGet$info());
            realmSet$gender(user.realmGet$gender());
            realmSet$timezoneId(user.realmGet$timezoneId());
            realmSet$verified(user.realmGet$verified());
            realmSet$dobVisible(user.realmGet$dobVisible());
            realmSet$lastActive(user.realmGet$lastActive());
            realmSet$educationPreferrence(user.realmGet$educationPreferrence());
            realmSet$careerPreferrence(user.realmGet$careerPreferrence());
        }
    }

    public long getDob() {
        return realmGet$dob();
    }

    public String getGender() {
        // When no gender is stored, this read writes "DEFAULT" into the object, so the getter
        // changes state. After the first call the field is no longer null, but realmGet$gender and
        // toString called before it still report null.
        if(realmGet$gender() == null){
            realmSet$gender("DEFAULT");
        }
        return realmGet$gender();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getInfo() {
        return realmGet$info();
    }

    public long getLastActive() {
        return realmGet$lastActive();
    }

    public String getLocation() {
        return realmGet$location();
    }

    public String getName() {
        return realmGet$name();
    }

    public ProfileNode getProfileNode(){
        // A user with no id yields null rather than a node, so callers must check for null.
        if (realmGet$id() == null) return null;

        // Each call builds a new ProfileNode, so changes to it do not flow back to this user. Only
        // id, name, node type, status message and picture are carried over.
        ProfileNode profileNode = new ProfileNode();
        profileNode.setId(getId());
        profileNode.setName(getName());
        // The node type is fixed to the USER enum's value, which tags the node as coming from a
        // User.
        profileNode.setNodeType(NodeTypeEnum.USER.getValue());
        profileNode.setStatusMessage(getStatusMessage());
        profileNode.setProfilePic(getProfilePic());
        return profileNode;
    }

    public String getProfilePic() {
        return realmGet$profilePic();
    }

    public String getStatusMessage() {
        return realmGet$statusMessage();
    }

    public String getTimezoneId() {
        return realmGet$timezoneId();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public boolean isCareerPreferrence() {
        return realmGet$careerPreferrence();
    }

    public boolean isDobVisible() {
        return realmGet$dobVisible();
    }

    public boolean isEducationPreferrence() {
        return realmGet$educationPreferrence();
    }

    public boolean isVerified() {
        return realmGet$verified();
    }

    /**
     * Each setter writes through the matching realmSet$ method with no validation, so any null,
     * empty or long value is stored as given.
     */
    public void setCareerPreferrence(boolean careerPreferrence) {
        realmSet$careerPreferrence(careerPreferrence);
    }

    public void setDob(long dob) {
        realmSet$dob(dob);
    }

    public void setDobVisible(boolean dobVisible) {
        realmSet$dobVisible(dobVisible);
    }

    public void setEducationPreferrence(boolean educationPreferrence) {
        realmSet$educationPreferrence(educationPreferrence);
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setInfo(String info) {
        realmSet$info(info);
    }

    public void setLastActive(long lastActive) {
        realmSet$lastActive(lastActive);
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setProfilePic(String profilePic) {
        realmSet$profilePic(profilePic);
    }

    public void setStatusMessage(String statusMessage) {
        realmSet$statusMessage(statusMessage);
    }

    public void setTimezoneId(String timezoneId) {
        realmSet$timezoneId(timezoneId);
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public void setVerified(boolean verified) {
        realmSet$verified(verified);
    }

    /**
     * Reads every field through realmGet$ rather than the getters, so a null gender prints as null
     * instead of triggering the DEFAULT write in getGender.
     */
    @Override
    public String toString() {
        return "User{" +
                "id='" + realmGet$id() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", userName='" + realmGet$userName() + '\'' +
                ", statusMessage='" + realmGet$statusMessage() + '\'' +
                ", profilePic='" + realmGet$profilePic() + '\'' +
                ", dob=" + realmGet$dob() +
                ", location='" + realmGet$location() + '\'' +
                ", info='" + realmGet$info() + '\'' +
                ", gender='" + realmGet$gender() + '\'' +
                ", timezoneId='" + realmGet$timezoneId() + '\'' +
                ", verified=" + realmGet$verified() +
                ", dobVisible=" + realmGet$dobVisible() +
                ", lastActive=" + realmGet$lastActive() +
                ", educationPreferrence=" + realmGet$educationPreferrence() +
                ", careerPreferrence=" + realmGet$careerPreferrence() +
                '}';
    }

    /**
     * The realmGet$ methods below satisfy the Realm proxy interface and here just return the
     * backing field; every public getter above depends on them.
     */
    @Override
    public boolean realmGet$careerPreferrence() {
        return careerPreferrence;
    }

    @Override
    public long realmGet$dob() {
        return dob;
    }

    @Override
    public boolean realmGet$dobVisible() {
        return dobVisible;
    }

    @Override
    public boolean realmGet$educationPreferrence() {
        return educationPreferrence;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$info() {
        return info;
    }

    @Override
    public long realmGet$lastActive() {
        return lastActive;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$profilePic() {
        return profilePic;
    }

    @Override
    public String realmGet$statusMessage() {
        return statusMessage;
    }

    @Override
    public String realmGet$timezoneId() {
        return timezoneId;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public boolean realmGet$verified() {
        return verified;
    }

    /**
     * The realmSet$ methods assign the backing field directly. They are the write path used by the
     * setters and by the copy constructor.
     */
    @Override
    public void realmSet$careerPreferrence(boolean careerPreferrence) {
        this.careerPreferrence = careerPreferrence;
    }

    @Override
    public void realmSet$dob(long dob) {
        this.dob = dob;
    }

    @Override
    public void realmSet$dobVisible(boolean dobVisible) {
        this.dobVisible = dobVisible;
    }

    @Override
    public void realmSet$educationPreferrence(boolean educationPreferrence) {
        this.educationPreferrence = educationPreferrence;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$info(String info) {
        this.info = info;
    }

    @Override
    public void realmSet$lastActive(long lastActive) {
        this.lastActive = lastActive;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$profilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    @Override
    public void realmSet$statusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public void realmSet$timezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public void realmSet$verified(boolean verified) {
        this.verified = verified;
    }
}
