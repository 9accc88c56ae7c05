/*
 * Stores one skill in Realm under its skillId key, keeping its type as a string, and converts to
 * and from the domain Skill class. getSkill rebuilds a Skill by parsing that string with
 * SkillTypeEnum.valueOf, while the Skill constructor stores the string returned by getValue.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.enumeration.SkillTypeEnum;
import com.zaldelor.model.object.Skill;

import java.util.Objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmSkill extends RealmObject {

    @PrimaryKey
    public String  skillId;
    public String  skillType;
    public String  skillName;
    public boolean followStatus;

    public RealmSkill() {
    }

    public Skill getSkill() {
        // valueOf needs skillType to match an enum constant name exactly; any other string throws
        // IllegalArgumentException, and null throws NullPointerException.
        return new Skill(this.skillId, this.skillName, SkillTypeEnum.valueOf(this.skillType), this.followStatus);
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getSkillType() {
        return skillType;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    public RealmSkill(RealmSkill that) {
        this.skillId        = that.getSkillId();
        this.skillType      = that.getSkillType();
        this.skillName      = that.getSkillName();
        this.followStatus   = that.followStatus;
    }

    public RealmSkill(Skill that) {
        this.skillId        = that.getSkillId();
        // Fails fast with a NullPointerException when the skill has no type.
        this.skillType      = Objects.requireNonNull(that.getSkillType()).getValue();
        this.skillName      = that.getSkillName();
        this.followStatus   = that.getFollowStatus();
    }
}
