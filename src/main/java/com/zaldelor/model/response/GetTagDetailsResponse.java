/*
 * Describes one tag in full: id, name, type, grade, category string, a node type, a sub-entity id
 * and name, permit and negate sets, and a list of ProfileNode moderators. It is a plain mutable
 * holder with no equals or hashCode, so two instances compare by identity even when every field
 * matches.
 */
package com.zaldelor.model.response;

import com.zaldelor.enumeration.TagGradeEnum;
import com.zaldelor.enumeration.TagTypeEnum;
import com.zaldelor.model.object.ProfileNode;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class GetTagDetailsResponse implements Serializable {

    public String nodeType;

    public String subEntityId;

    public String subEntityName;

    /**
     * Typed as Set<Object>, so the compiler accepts any element type, and code reading it must
     * check and cast each element itself.
     */
    public Set<Object> tagPermits;

    /**
     * The same untyped Set<Object> as tagPermits, with the same need for readers to cast.
     */
    public Set<Object> tagNegates;

    public String tagId;

    public String tagName;

    public TagTypeEnum tagType;

    public TagGradeEnum tagGrade;

    /**
     * A free string, unlike tagType and tagGrade, which are enums.
     */
    public String tagCategory;

    /**
     * Holds a list; null and empty lists can both be stored, and nothing here checks either.
     */
    public List<ProfileNode> tagModerator;

    public String getNodeType() {
        return nodeType;
    }

    public String getSubEntityId() {
        return subEntityId;
    }

    public String getSubEntityName() {
        return subEntityName;
    }

    public String getTagCategory() {
        return tagCategory;
    }

    public TagGradeEnum getTagGrade() {
        return tagGrade;
    }

    public String getTagId() {
        return tagId;
    }

    public List<ProfileNode> getTagModerator() {
        return tagModerator;
    }

    public String getTagName() {
        return tagName;
    }

    public Set<Object> getTagNegates() {
        return tagNegates;
    }

    public Set<Object> getTagPermits() {
        return tagPermits;
    }

    public TagTypeEnum getTagType() {
        return tagType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setSubEntityId(String subEntityId) {
        this.subEntityId = subEntityId;
    }

    public void setSubEntityName(String subEntityName) {
        this.subEntityName = subEntityName;
    }

    public void setTagCategory(String tagCategory) {
        this.tagCategory = tagCategory;
    }

    public void setTagGrade(TagGradeEnum tagGrade) {
        this.tagGrade = tagGrade;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagModerator(List<ProfileNode> tagModerator) {
        this.tagModerator = tagModerator;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagNegates(Set<Object> tagNegates) {
        this.tagNegates = tagNegates;
    }

    public void setTagPermits(Set<Object> tagPermits) {
        this.tagPermits = tagPermits;
    }

    public void setTagType(TagTypeEnum tagType) {
        this.tagType = tagType;
    }

    @Override
    public String toString() {
        // The grade prints under the label tagGradeEnum rather than tagGrade, so searches of log
        // output must use that label.
        return "GetTagDetailsResponse{"
                + "nodeType='" + nodeType + '\''
                + ", subEntityId='" + subEntityId + '\''
                + ", subEntityName='" + subEntityName + '\''
                + ", tagPermits=" + tagPermits
                + ", tagNegates=" + tagNegates
                + ", tagId='" + tagId + '\''
                + ", tagName='" + tagName + '\''
                + ", tagType=" + tagType
                + ", tagGradeEnum=" + tagGrade
                + ", tagCategory='" + tagCategory + '\''
                + ", tagModerator=" + tagModerator
                + '}';
    }

}
