/*
 * Carries a program's eligibility text and its set of entrance exams, together with the appId,
 * userId and userToken that identify the caller. It only holds values: every field is public and
 * is also reached through a plain getter and setter.
 */
package com.zaldelor.model.request.business;

import com.zaldelor.model.response.EntranceExamInfo;
import java.io.Serializable;
import java.util.Set;

/**
 * Sets who may apply to a program: the eligibility text and the entrance exams it takes.
 */
public class ProgramEligiblityRequest implements Serializable {

    /**
     * appId, userId and userToken appear together in every request class of this package.
     */
    public String appId;
    public String userId;
    public String userToken;
    public String eligiblity;
    /**
     * Because this is a Set, exams that are equal under EntranceExamInfo's equals and hashCode are
     * kept only once. It stays null until set.
     */
    public Set<EntranceExamInfo> entranceExam;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getEligiblity() {
        return eligiblity;
    }

    public void setEligiblity(String eligiblity) {
        this.eligiblity = eligiblity;
    }

    public Set<EntranceExamInfo> getEntranceExam() {
        return entranceExam;
    }

    public void setEntranceExam(Set<EntranceExamInfo> entranceExam) {
        this.entranceExam = entranceExam;
    }
}
