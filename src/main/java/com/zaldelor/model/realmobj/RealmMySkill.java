/*
 * Converts a Skill to a Realm row keyed by skill id and back. The constructor flattens the skill
 * type enum to its string value, and getSkill rebuilds a Skill from the four stored fields.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.enumeration.SkillTypeEnum;
import com.zaldelor.model.object.Skill;

import java.util.Objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmMySkill extends RealmObject {

    @PrimaryKey
    public String skillId;
    public String skillType;
    public String skillName;
    public boolean followStatus;

    public RealmMySkill() {
    }

    public RealmMySkill(Skill skill) {
        this.skillId = skill.getSkillId();
        // Throws NullPointerException when the skill has no type, so no row is built with a null
        // type.
        this.skillType = Objects.requireNonNull(skill.getSkillType()).getValue();
        this.skillName = skill.getSkillName();
        this.followStatus = skill.getFollowStatus();
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillType() {
        return skillType;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public Skill getSkill(){
        // SkillTypeEnum.valueOf needs skillType to equal a constant name exactly; any other string
        // throws IllegalArgumentException, and null throws NullPointerException.
        return new Skill(this.skillId,this.skillName, SkillTypeEnum.valueOf(this.skillType),this.followStatus);
    }
}
