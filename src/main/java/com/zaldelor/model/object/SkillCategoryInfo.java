/*
 * Serializable skill category with an id, a display name and a SkillTypeEnum. The no-argument
 * constructor starts the id and name as empty strings. The copy constructor takes all three values
 * from another instance. Equals and hashCode rest on the id alone.
 */
package com.zaldelor.model.object;

import com.zaldelor.enumeration.SkillTypeEnum;

import java.io.Serializable;

public class SkillCategoryInfo implements Serializable {
    
    public String skillCategoryId, skillCategory;
    public SkillTypeEnum skillType;
    
    /**
     * skillType is left null here; only the two strings get empty defaults.
     */
    public SkillCategoryInfo() {
        this.skillCategoryId = "";
        this.skillCategory = "";
    }
    
    /**
     * With a null argument every field stays null, unlike the no-argument constructor, so an
     * instance made this way has a null id.
     */
    public SkillCategoryInfo(SkillCategoryInfo skillCategory) {
        if(null != skillCategory) {
            this.skillCategoryId = skillCategory.getSkillCategoryId();
            this.skillCategory = skillCategory.getSkillCategory();
            this.skillType = skillCategory.getSkillType();
        }
    }

    @Override
    public boolean equals(Object object) {
        // Self check
        if(this == object) {
            return true;
        } else if(null == object || SkillCategoryInfo.class != object.getClass()) {
            return false;
        }
        SkillCategoryInfo skillCategoryInfo = (SkillCategoryInfo) object;
        // Compares ids only, so the name and type may differ between equal categories.
        return this.skillCategoryId.equals(skillCategoryInfo.skillCategoryId);
    }
    
    public String getSkillCategory() {
        return this.skillCategory;
    } 
    
    public String getSkillCategoryId() {
        return this.skillCategoryId;
    } 
    
    public SkillTypeEnum getSkillType() {
        return this.skillType;
    }
    
    @Override
    public int hashCode() {
        // Hashes the id, or returns 0 when it is null, in step with equals.
        return (null != this.getSkillCategoryId() ? this.getSkillCategoryId().hashCode() : 0);
    }

    public void setSkillCategory(String skillCategory) {
        this.skillCategory = skillCategory;
    }

    public void setSkillCategoryId(String skillCategoryId) {
        this.skillCategoryId = skillCategoryId;
    }

    public void setSkillType(SkillTypeEnum skillType) {
        this.skillType = skillType;
    }

    @Override
    public String toString() {
        return new StringBuilder("SkillCategoryInfo{")
                .append("skillCategoryId='").append(this.skillCategoryId).append('\'')
                .append(", skillCategory='").append(this.skillCategory).append('\'')
                .append(", skillType=").append(this.skillType)
                .append('}')
                .toString();
    }
}
