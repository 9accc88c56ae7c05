/*
 * Serializable tag suggestion holding a name, a TagGradeEnum and a TagTypeEnum. The name is stored
 * as given but read back trimmed, and equals and hashCode both go through that getter, so names
 * that differ only in surrounding whitespace count as the same tag.
 */
package com.zaldelor.model.object;

import com.zaldelor.enumeration.TagGradeEnum;
import com.zaldelor.enumeration.TagTypeEnum;

import java.io.Serializable;

public class RecommendedTag implements Serializable {
    
    public String tagName;
    public TagGradeEnum tagGrade;
    public TagTypeEnum tagType;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        
        if(!(obj instanceof RecommendedTag)) return false;
        RecommendedTag tag = (RecommendedTag) obj;
        
        // getTagName() already returns the trimmed name
        return null != this.getTagName() ? this.getTagName().equals(tag.getTagName())
                : (null == tag.getTagName());
    }

    public TagGradeEnum getTagGrade() {
        return this.tagGrade;
    }

    public String getTagName() {
        // Trims on every read without changing the field: " java " is stored as is and returned as
        // "java".
        return null != this.tagName ? this.tagName.trim() : null;
    }
    
    public TagTypeEnum getTagType() {
        return this.tagType;
    }

    @Override
    public int hashCode() {
        // Hashing the trimmed name puts " a" and "a" in the same bucket, as equals requires.
        return null != this.getTagName() ? this.getTagName().hashCode() : 0;
    }

    public void setTagGrade(TagGradeEnum tagGrade) {
        this.tagGrade = tagGrade;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(TagTypeEnum tagType) {
        this.tagType = tagType;
    }

    @Override
    public String toString() {
        // Prints the raw, untrimmed field, so the output can differ from getTagName.
        return new StringBuilder("RecommendedTag{")
                .append("tagGrade=").append(this.tagGrade)
                .append(", tagName='").append(this.tagName).append('\'')
                .append(", tagType=").append(this.tagType)
                .append('}')
                .toString();
    }
}
