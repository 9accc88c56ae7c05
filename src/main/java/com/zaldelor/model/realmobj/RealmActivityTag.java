/*
 * Keeps an activity tag (id, name, owner and type) as a Realm record. The constructor converts
 * from an ActivityTag and getActivityTag converts back, with the tag type carried through a
 * RealmEnum.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.activities.ActivityTag;

import io.realm.RealmObject;

public class RealmActivityTag extends RealmObject{

    /**
     * Boxed Long so a missing id can be stored as null, unlike tagOwnerId, which defaults to 0.
     */
    public Long tagId;
    public String tagName;
    public long tagOwnerId;
    public String tagOwnerType;
    public RealmEnum tagType;

    public RealmActivityTag(){

    }

    public RealmActivityTag(ActivityTag activityTag){
        if(activityTag !=null) {
            this.tagId = activityTag.getTagId();
            this.tagName = activityTag.getTagName();
            // Wrapped without a null check, so every record made from a non-null tag holds a
            // RealmEnum.
            this.tagType = new RealmEnum(activityTag.getTagType());
            this.tagOwnerId = activityTag.getTagOwnerId();
            this.tagOwnerType = activityTag.getTagOwnerType();
        }
    }

    public ActivityTag getActivityTag(){
        ActivityTag activityTag = new ActivityTag();
        activityTag.setTagId(tagId);
        activityTag.setTagName(tagName);
        // Expects tagType to be set, as the copying constructor does; a record made with the
        // no-argument constructor has it null.
        activityTag.setTagType(tagType.getTagTypeEnum());
        activityTag.setTagOwnerId(tagOwnerId);
        activityTag.setTagOwnerType(tagOwnerType);
        return activityTag;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public RealmEnum getTagType() {
        return tagType;
    }

    public void setTagType(RealmEnum tagType) {
        this.tagType = tagType;
    }

    public long getTagOwnerId() {
        return tagOwnerId;
    }

    public void setTagOwnerId(long tagOwnerId) {
        this.tagOwnerId = tagOwnerId;
    }

    public String getTagOwnerType() {
        return tagOwnerType;
    }

    public void setTagOwnerType(String tagOwnerType) {
        this.tagOwnerType = tagOwnerType;
    }
}
