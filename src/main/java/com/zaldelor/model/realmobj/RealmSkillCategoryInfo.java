/*
 * Stores a skill category in Realm, keyed by skillCategoryId, with its type kept as a string, and
 * converts to and from the domain SkillCategoryInfo. The copy constructor copies the three
 * strings. The domain constructor stores the enum's getValue result, and getSkillCategoryInfo
 * turns it back with SkillTypeEnum.valueOf.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.enumeration.SkillTypeEnum;
import com.zaldelor.model.object.SkillCategoryInfo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmSkillCategoryInfo extends RealmObject {

    public String skillCategory;
    @PrimaryKey
    public String skillCategoryId;
    public String skillType;

    public RealmSkillCategoryInfo() {
    }

    public String getSkillCategory() {
        return skillCategory;
    }

    public String getSkillCategoryId() {
        return skillCategoryId;
    }

    public SkillCategoryInfo getSkillCategoryInfo() {
        SkillCategoryInfo info = new SkillCategoryInfo();

        info.setSkillCategoryId(skillCategoryId);
        info.setSkillCategory(skillCategory);
        // Throws if skillType is null or does not equal an enum constant name, so a record must
        // hold such a name before it is converted.
        info.setSkillType(SkillTypeEnum.valueOf(skillType));

        return info;
    }

    public String getSkillType() {
        return skillType;
    }

    public void setSkillCategory(String skillCategory) {
        this.skillCategory = skillCategory;
    }

    public void setSkillCategoryId(String skillCategoryId) {
        this.skillCategoryId = skillCategoryId;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    public RealmSkillCategoryInfo(RealmSkillCategoryInfo that) {
        this.skillCategoryId    = that.getSkillCategoryId();
        this.skillCategory      = that.getSkillCategory();
        this.skillType          = that.getSkillType();
    }

    public RealmSkillCategoryInfo(SkillCategoryInfo that) {
        this.skillCategory      = that.getSkillCategory();
        this.skillCategoryId    = that.getSkillCategoryId();
        // A SkillCategoryInfo without a type causes a NullPointerException here.
        this.skillType          = that.getSkillType().getValue();
    }
}
