/*
 * Maps a MyTagInfo to a Realm row keyed by tag id and back. Each of the three enum values is
 * wrapped in a RealmEnum, and the follower picture strings are copied into a separate list in each
 * direction.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.tags.MyTagInfo;

import java.util.ArrayList;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmMytagInfo extends RealmObject {
    @PrimaryKey
    public String tagId;
    public String tagName;
    public RealmEnum tagType;
    public long newFollowerCount;
    public RealmEnum tagGrade;
    public RealmEnum userRole;
    public RealmList<String> followerPics;
    public long followerCount;

    public MyTagInfo getMyTagInfo() {
        MyTagInfo myTagInfo = new MyTagInfo();
        myTagInfo.setTagId(this.tagId);
        myTagInfo.setTagName(this.tagName);
        // tagType, tagGrade and userRole must be non-null here, or the call on them throws
        // NullPointerException.
        myTagInfo.setTagType(this.tagType.getTagTypeEnum());
        myTagInfo.setNewFollowerCount(this.newFollowerCount);
        myTagInfo.setTagGrade(this.tagGrade.getTagGradeEnum());
        myTagInfo.setUserRole(this.userRole.getUserRoleEnum());
        // A new list keeps changes to the returned object away from this row's RealmList; a null
        // followerPics yields an empty list.
        myTagInfo.setFollowerPics(new ArrayList<>());
        if(this.followerPics!=null)
            myTagInfo.getFollowerPics().addAll(this.followerPics);
        myTagInfo.setFollowerCount(this.followerCount);
        return myTagInfo;
    }

    public RealmMytagInfo() {
    }

    public RealmMytagInfo(MyTagInfo myTagInfo) {
        this.tagId = myTagInfo.getTagId();
        this.tagName = myTagInfo.getTagName();
        this.tagType = new RealmEnum(myTagInfo.getTagType());
        this.newFollowerCount = myTagInfo.getNewFollowerCount();
        this.tagGrade = new RealmEnum(myTagInfo.getTagGrade());
        this.userRole = new RealmEnum(myTagInfo.getUserRole());
        this.followerPics = new RealmList<>();
        // No null check on this side: a null getFollowerPics throws NullPointerException.
        this.followerPics.addAll(myTagInfo.getFollowerPics());
        this.followerCount = myTagInfo.getFollowerCount();
    }
}
