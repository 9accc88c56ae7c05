/*
 * Stores a ProfessionInfo record as a Realm row and turns it back into a plain object. The
 * constructor that takes a ProfessionInfo copies all thirteen values in, wrapping each follower
 * picture string in a RealmString. getProfessionInfoObj builds a fresh ProfessionInfo from the
 * same thirteen values and unwraps the pictures in list order. So a row built by the one and read
 * by the other gives back the same values, and professionId serves as the unique key of the stored
 * row.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.ProfessionInfo;

import java.util.ArrayList;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmProfessionInfo extends RealmObject {
    /**
     * Two stored rows cannot share this value, so it has to be set before the object is stored.
     */
    @PrimaryKey
    public String professionId;
    public String userId;
    public String userName;
    public String profilePic;
    public String professionType;
    public String professionRole;
    public String professionFirm;
    public long professionFrom;
    public long professionTo;
    public long followersCount;
    public long recommendsCount;
    /**
     * Holds the follower picture strings, each wrapped in a RealmString; both conversions keep the
     * insertion order.
     */
    public RealmList<RealmString> followersPics;
    public String professionInfo;

    /**
     * profession must be non-null, and its getFollowersPics() must return a non-null list, or the
     * for-each loop throws NullPointerException; an empty list gives an empty followersPics.
     */
    public RealmProfessionInfo(ProfessionInfo profession){
        this.userId = profession.getUserId();
        this.profilePic = profession.getProfilePic();
        this.userName = profession.getUserName();
        this.professionId = profession.getProfessionId();
        this.professionType = profession.getProfessionType();
        this.professionRole = profession.getProfessionRole();
        this.professionFirm = profession.getProfessionFirm();
        this.professionInfo = profession.getProfessionInfo();
        this.professionFrom = profession.getProfessionFrom();
        this.professionTo = profession.getProfessionTo();
        this.followersCount = profession.getFollowersCount();
        this.recommendsCount = profession.getRecommendsCount();
        // A new list is built on each construction, so later changes to the source list do not
        // reach this object.
        this.followersPics = new RealmList<>();
        for (String s:profession.getFollowersPics()) {
            this.followersPics.add(new RealmString(s));
        }
    }

    /**
     * Realm needs a no-argument constructor to create instances when it reads rows; here the
     * fields start at null or zero, and followersPics stays null until it is set.
     */
    public RealmProfessionInfo() {

    }

    public long getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(long followersCount) {
        this.followersCount = followersCount;
    }

    public RealmList<RealmString> getFollowersPics() {
        return followersPics;
    }

    public void setFollowersPics(RealmList<RealmString> followersPics) {
        this.followersPics = followersPics;
    }

    public String getProfessionFirm() {
        return professionFirm;
    }

    public long getProfessionFrom() {
        return professionFrom;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfessionFirm(String professionFirm) {
        this.professionFirm = professionFirm;
    }

    public void setProfessionFrom(long professionFrom) {
        this.professionFrom = professionFrom;
    }

    public String getProfessionInfo() {
        return professionInfo;
    }

    public void setProfessionInfo(String professionInfo) {
        this.professionInfo = professionInfo;
    }

    public String getProfessionRole() {
        return professionRole;
    }

    public void setProfessionRole(String professionRole) {
        this.professionRole = professionRole;
    }

    public long getProfessionTo() {
        return professionTo;
    }

    public void setProfessionTo(long professionTo) {
        this.professionTo = professionTo;
    }

    public String getProfessionType() {
        return professionType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    /**
     * Builds a new plain ProfessionInfo from this row. followersPics must be non-null, so an
     * object made with the no-argument constructor needs setFollowersPics before this call.
     */
    public ProfessionInfo getProfessionInfoObj(){
        ProfessionInfo info = new ProfessionInfo();
        info.setUserId(this.userId);
        info.setUserName(this.userName);
        info.setProfilePic(this.profilePic);
        info.setProfessionId(this.professionId);
        info.setProfessionType(this.professionType);
        info.setProfessionRole(this.professionRole);
        info.setProfessionFirm(this.professionFirm);
        info.setProfessionFrom(this.professionFrom);
        info.setProfessionTo(this.professionTo);
        info.setFollowersCount(this.followersCount);
        info.setRecommendsCount(this.recommendsCount);
        info.setProfessionInfo(this.professionInfo);
        // Example: a RealmList holding RealmStrings for "a.jpg" and "b.jpg" becomes the ArrayList
        // ["a.jpg", "b.jpg"], in the same order.
        ArrayList<String> pics = new ArrayList<>();
        for (RealmString s:this.followersPics) {
            pics.add(s.getName());
        }
        info.setFollowersPics(pics);
        return info;
    }
}
