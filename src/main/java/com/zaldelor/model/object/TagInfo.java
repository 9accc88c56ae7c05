/*
 * Serializable description of a tag attached to an entity: node type, user role, tag id and name,
 * the entity's and sub-entity's ids and names, a sub-entity type string, and grade and type enums.
 * It defines no equals or hashCode, so instances compare by identity. The copy constructor reads
 * every field of another TagInfo through its getters. A new instance can therefore be built from
 * an existing one and then changed through setters without altering the source's fields.
 */
package com.zaldelor.model.object;

import com.zaldelor.enumeration.NodeTypeEnum;
import com.zaldelor.enumeration.TagGradeEnum;
import com.zaldelor.enumeration.TagTypeEnum;
import com.zaldelor.enumeration.UserRoleEnum;

import java.io.Serializable;

public class TagInfo implements Serializable {
    
    public NodeTypeEnum nodeType;
    public UserRoleEnum userRoleEnum;
    /**
     * The three sub-entity fields are plain strings, including tagSubEntityType, while nodeType is
     * held as an enum.
     */
    public String tagEntityId, tagEntityName, tagId, tagName,
            tagSubEntityId, tagSubEntityName, tagSubEntityType;
    public TagGradeEnum tagGrade;
    public TagTypeEnum tagType;

    /**
     * Leaves every field null; callers fill them through setters or the public fields.
     */
    public TagInfo() {
    }
    
    /**
     * The argument must not be null, because its getters are called directly with no check.
     */
    public TagInfo(TagInfo tagInfo) {
        // Each of the eleven fields is copied once. The copy is shallow, so the string and enum
        // values are shared rather than duplicated.
        this.nodeType = tagInfo.getNodeType();
        this.tagEntityId = tagInfo.getTagEntityId();
        this.tagEntityName = tagInfo.getTagEntityName();
        this.tagGrade = tagInfo.getTagGrade();
        this.tagId = tagInfo.getTagId();
        this.tagName = tagInfo.getTagName();
        this.tagSubEntityId = tagInfo.getTagSubEntityId();
        this.tagSubEntityName = tagInfo.getTagSubEntityName();
        this.tagSubEntityType = tagInfo.getTagSubEntityType();
        this.tagType = tagInfo.getTagType();
        this.userRoleEnum = tagInfo.getUserRoleEnum();
    }
    
    public NodeTypeEnum getNodeType() {
        return this.nodeType;
    }
    
    public String getTagEntityId() {
        return this.tagEntityId;
    }
    
    public String getTagEntityName() {
        return this.tagEntityName;
    }
    
    public TagGradeEnum getTagGrade() {
        return this.tagGrade;
    }

    public String getTagId() {
        return this.tagId;
    }

    public String getTagName() {
        return this.tagName;
    }

    public String getTagSubEntityId() {
        return this.tagSubEntityId;
    }

    public String getTagSubEntityName() {
        return this.tagSubEntityName;
    }

    public String getTagSubEntityType() {
        return this.tagSubEntityType;
    }

    public TagTypeEnum getTagType() {
        return this.tagType;
    }

    public UserRoleEnum getUserRoleEnum() {
        return this.userRoleEnum;
    }

    public void setNodeType(NodeTypeEnum nodeType) {
        this.nodeType = nodeType;
    }
    
    public void setTagEntityId(String tagEntityId) {
        this.tagEntityId = tagEntityId;
    }

    public void setTagEntityName(String tagEntityName) {
        this.tagEntityName = tagEntityName;
    }

    public void setTagGrade(TagGradeEnum tagGrade) {
        this.tagGrade = tagGrade;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Setters store values without trimming or checking, unlike RecommendedTag, whose getter trims
     * the name.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagSubEntityId(String tagSubEntityId) {
        this.tagSubEntityId = tagSubEntityId;
    }

    public void setTagSubEntityName(String tagSubEntityName) {
        this.tagSubEntityName = tagSubEntityName;
    }

    public void setTagSubEntityType(String tagSubEntityType) {
        this.tagSubEntityType = tagSubEntityType;
    }

    public void setTagType(TagTypeEnum tagType) {
        this.tagType = tagType;
    }
    
    public void setUserRoleEnum(UserRoleEnum userRoleEnum) {
        this.userRoleEnum = userRoleEnum;
    }

    @Override
    public String toString() {
        // Prints all eleven fields, with enums shown through their own toString and null fields as
        // "null".
        return new StringBuilder("TagInfo{")
                .append("nodeType=").append(this.nodeType)
                .append(", tagEntityId='").append(this.tagEntityId).append('\'')
                .append(", tagEntityName='").append(this.tagEntityName).append('\'')
                .append(", tagSubEntityId='").append(this.tagSubEntityId).append('\'')
                .append(", tagSubEntityName='").append(this.tagSubEntityName).append('\'')
                .append(", tagSubEntityType='").append(this.tagSubEntityType).append('\'')
                .append(", tagId='").append(this.tagId).append('\'')
                .append(", tagName='").append(this.tagName).append('\'')
                .append(", tagType=").append(this.tagType)
                .append(", tagGrade=").append(this.tagGrade)
                .append(", userRoleEnum=").append(this.userRoleEnum)
                .append('}')
                .toString();
    }
}
