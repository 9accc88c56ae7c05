/*
 * Carries one work experience entry as a serializable bean of public fields with getters and
 * setters that access them directly. Unlike most requests here it has no userId field, so appId
 * and userToken are the only caller fields it carries.
 */
package com.zaldelor.model.request;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * Adds or edits one entry of a user's work experience. professionFrom and professionTo are
 * epoch millis (0 when not set).
 */
public class UpsertProfessionRequest implements Serializable {

    public String appId;
    public String userToken;
    /**
     * A long that reads 0 when unset, held next to the professionType text; nothing here ties the
     * id to the text.
     */
    public long professionTypeId;
    public String professionType;
    public String professionRole;
    public String professionFirm;
    public String professionInfo;
    /**
     * The unit is milliseconds, so one day spans 86,400,000. A value given in seconds would land
     * 1000 times nearer the epoch.
     */
    public long professionFrom;
    /**
     * A long left unset is 0, the same value that means no end, so forgetting the setter and
     * clearing the end look alike.
     */
    public long professionTo;
    /**
     * A List keeps order and repeats, while professionSkillIds below is a Set that keeps each id
     * once.
     */
    public List<String> tags;
    public Set<String> professionSkillIds;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public long getProfessionTypeId() {
        return professionTypeId;
    }

    public void setProfessionTypeId(long professionTypeId) {
        this.professionTypeId = professionTypeId;
    }

    public String getProfessionType() {
        return professionType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public String getProfessionRole() {
        return professionRole;
    }

    public void setProfessionRole(String professionRole) {
        this.professionRole = professionRole;
    }

    public String getProfessionFirm() {
        return professionFirm;
    }

    public void setProfessionFirm(String professionFirm) {
        this.professionFirm = professionFirm;
    }

    public String getProfessionInfo() {
        return professionInfo;
    }

    public void setProfessionInfo(String professionInfo) {
        this.professionInfo = professionInfo;
    }

    public long getProfessionFrom() {
        return professionFrom;
    }

    public void setProfessionFrom(long professionFrom) {
        this.professionFrom = professionFrom;
    }

    public long getProfessionTo() {
        return professionTo;
    }

    public void setProfessionTo(long professionTo) {
        this.professionTo = professionTo;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Set<String> getProfessionSkillIds() {
        return professionSkillIds;
    }

    public void setProfessionSkillIds(Set<String> professionSkillIds) {
        this.professionSkillIds = professionSkillIds;
    }
}
