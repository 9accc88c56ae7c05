/*
 * Gathers the full profile of one exam: descriptive text, modes and keywords, registration,
 * result, counselling and exam timings held as long values beside free-text info strings, links
 * and helpline, a cutoff type with a long range, follow data, category lists, important dates,
 * syllabus, logo and skills. Every field is public and mirrored by a getter and setter that pass
 * values through untouched, with no checks, defaults or derived values. The class overrides
 * neither equals nor hashCode, so two profiles are equal only when they are the same object,
 * unlike EntranceExamInfo, which compares by examId.
 */
package com.zaldelor.model.response;

import com.zaldelor.enumeration.ExamCutOffTypeEnum;
import com.zaldelor.model.object.EventInfo;
import com.zaldelor.model.object.Skill;

import java.io.Serializable;
import java.util.List;

public class ExamProfileInfo implements Serializable {

    /**
     * Not used for equality here, so finding a profile in a collection by examId needs an explicit
     * comparison of this field.
     */
    public String examId;
    public String examName;
    public String examCategory;
    public String examInfo;
    public String examEligibility;
    public String examPattern;
    /**
     * Lists such as this one are stored by reference and written out by Java serialization, so the
     * list instance given to a setter must be serializable.
     */
    public List<String> examMode;
    public String scoreValidity;
    /**
     * Start and end are independent long fields, and nothing checks that start is not after end.
     */
    public long registrationStartDateTime;
    public long registrationEndDateTime;
    /**
     * This text sits beside the numeric times, and nothing keeps it consistent with
     * registrationStartDateTime or registrationEndDateTime.
     */
    public String registrationDateInfo;
    public long resultDateTime;
    public String resultDateInfo;
    /**
     * Counselling and the exam itself have only a start value, with no matching end field.
     */
    public long counsellingStartDateTime;
    public String counsellingDateInfo;
    public long examStartDateTime;
    public String examDateInfo;
    public String examWebLink;
    public String examHelpline;
    public String examApplyLink;
    /**
     * Stays null until set, since neither a constructor nor a setter supplies a default.
     */
    public ExamCutOffTypeEnum examCutOffType;
    /**
     * Held as long, whereas EntranceExamInfo keeps its range in int fields. Moving a value there
     * needs a cast, and (int) 2147483648L becomes -2147483648.
     */
    public long examCutOffFrom;
    public long examCutOffTo;
    public List<String> examKeywords;
    /**
     * followCount and followStatus are separate values; setting one does not update the other.
     */
    public long followCount;
    /**
     * Like every primitive field here it starts at its default, false for this one and 0 for the
     * long fields, so an unset date reads as 0 rather than as absent.
     */
    public boolean followStatus;
    /**
     * itemCategories, itemTypes and subItemCategories are three independent lists, and nothing
     * here requires a subItemCategories entry to belong to an itemCategories entry.
     */
    public List<String> itemCategories;
    public List<String> itemTypes;
    public List<String> subItemCategories;
    /**
     * Carries EventInfo entries separately from the single date fields above, and nothing here
     * copies values between them.
     */
    public List<EventInfo> importantDates;
    public String remark;
    public String examSyllabus;
    public String examLogo;
    /**
     * examSkillIds and examSkills are two independent lists, and nothing keeps their order or
     * contents in step, so an id listed here need not have a matching Skill in examSkills.
     */
    public List<String> examSkillIds;
    public List<Skill> examSkills;
    /**
     * Kept apart from examSkills; no rule here stops a skill from appearing in both lists.
     */
    public List<Skill> similarSkills;

    public String getCounsellingDateInfo() {
        return counsellingDateInfo;
    }

    public long getCounsellingStartDateTime() {
        return counsellingStartDateTime;
    }

    public String getExamApplyLink() {
        return examApplyLink;
    }

    public String getExamCategory() {
        return examCategory;
    }

    public long getExamCutOffFrom() {
        return examCutOffFrom;
    }

    public long getExamCutOffTo() {
        return examCutOffTo;
    }

    public ExamCutOffTypeEnum getExamCutOffType() {
        return examCutOffType;
    }

    public String getExamDateInfo() {
        return examDateInfo;
    }

    public String getExamEligibility() {
        return examEligibility;
    }

    public String getExamHelpline() {
        return examHelpline;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamInfo() {
        return examInfo;
    }

    public List<String> getExamKeywords() {
        return examKeywords;
    }

    public String getExamLogo() {
        return examLogo;
    }

    public List<String> getExamMode() {
        return examMode;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamPattern() {
        return examPattern;
    }

    public List<String> getExamSkillIds() {
        return examSkillIds;
    }

    /**
     * Returns the stored list itself, so callers sharing it see each other's edits; the same holds
     * for every list getter in this class.
     */
    public List<Skill> getExamSkills() {
        return examSkills;
    }

    public long getExamStartDateTime() {
        return examStartDateTime;
    }

    public String getExamSyllabus() {
        return examSyllabus;
    }

    public String getExamWebLink() {
        return examWebLink;
    }

    public long getFollowCount() {
        return followCount;
    }

    public List<EventInfo> getImportantDates() {
        return importantDates;
    }

    public List<String> getItemCategories() {
        return itemCategories;
    }

    public List<String> getItemTypes() {
        return itemTypes;
    }

    public String getRegistrationDateInfo() {
        return registrationDateInfo;
    }

    public long getRegistrationEndDateTime() {
        return registrationEndDateTime;
    }

    public long getRegistrationStartDateTime() {
        return registrationStartDateTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getResultDateInfo() {
        return resultDateInfo;
    }

    public long getResultDateTime() {
        return resultDateTime;
    }

    public String getScoreValidity() {
        return scoreValidity;
    }

    public List<Skill> getSimilarSkills() {
        return similarSkills;
    }

    public List<String> getSubItemCategories() {
        return subItemCategories;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public void setCounsellingDateInfo(String counsellingDateInfo) {
        this.counsellingDateInfo = counsellingDateInfo;
    }

    public void setCounsellingStartDateTime(long counsellingStartDateTime) {
        this.counsellingStartDateTime = counsellingStartDateTime;
    }

    public void setExamApplyLink(String examApplyLink) {
        this.examApplyLink = examApplyLink;
    }

    public void setExamCategory(String examCategory) {
        this.examCategory = examCategory;
    }

    /**
     * Stores the value as given; no check compares it with examCutOffTo.
     */
    public void setExamCutOffFrom(long examCutOffFrom) {
        this.examCutOffFrom = examCutOffFrom;
    }

    public void setExamCutOffTo(long examCutOffTo) {
        this.examCutOffTo = examCutOffTo;
    }

    public void setExamCutOffType(ExamCutOffTypeEnum examCutOffType) {
        this.examCutOffType = examCutOffType;
    }

    public void setExamDateInfo(String examDateInfo) {
        this.examDateInfo = examDateInfo;
    }

    public void setExamEligibility(String examEligibility) {
        this.examEligibility = examEligibility;
    }

    public void setExamHelpline(String examHelpline) {
        this.examHelpline = examHelpline;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setExamInfo(String examInfo) {
        this.examInfo = examInfo;
    }

    public void setExamKeywords(List<String> examKeywords) {
        this.examKeywords = examKeywords;
    }

    public void setExamLogo(String examLogo) {
        this.examLogo = examLogo;
    }

    public void setExamMode(List<String> examMode) {
        this.examMode = examMode;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExamPattern(String examPattern) {
        this.examPattern = examPattern;
    }

    public void setExamSkillIds(List<String> examSkillIds) {
        this.examSkillIds = examSkillIds;
    }

    public void setExamSkills(List<Skill> examSkills) {
        this.examSkills = examSkills;
    }

    public void setExamStartDateTime(long examStartDateTime) {
        this.examStartDateTime = examStartDateTime;
    }

    public void setExamSyllabus(String examSyllabus) {
        this.examSyllabus = examSyllabus;
    }

    public void setExamWebLink(String examWebLink) {
        this.examWebLink = examWebLink;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public void setImportantDates(List<EventInfo> importantDates) {
        this.importantDates = importantDates;
    }

    public void setItemCategories(List<String> itemCategories) {
        this.itemCategories = itemCategories;
    }

    public void setItemTypes(List<String> itemTypes) {
        this.itemTypes = itemTypes;
    }

    public void setRegistrationDateInfo(String registrationDateInfo) {
        this.registrationDateInfo = registrationDateInfo;
    }

    public void setRegistrationEndDateTime(long registrationEndDateTime) {
        this.registrationEndDateTime = registrationEndDateTime;
    }

    public void setRegistrationStartDateTime(long registrationStartDateTime) {
        this.registrationStartDateTime = registrationStartDateTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResultDateInfo(String resultDateInfo) {
        this.resultDateInfo = resultDateInfo;
    }

    public void setResultDateTime(long resultDateTime) {
        this.resultDateTime = resultDateTime;
    }

    public void setScoreValidity(String scoreValidity) {
        this.scoreValidity = scoreValidity;
    }

    public void setSimilarSkills(List<Skill> similarSkills) {
        this.similarSkills = similarSkills;
    }

    public void setSubItemCategories(List<String> subItemCategories) {
        this.subItemCategories = subItemCategories;
    }

    @Override
    public String toString() {
        // Prints most fields, not in declaration order, and leaves out examSkillIds, examSkills
        // and similarSkills. String fields such as examName are quoted, but examId, examLogo,
        // examSyllabus and remark print bare, so a null examName shows as examName='null' and a
        // null remark as remark=null.
        return "ExamProfileInfo{" +
                "examId=" + examId +
                ", examLogo=" + examLogo +
                ", itemCategories=" + itemCategories +
                ", subItemCategories=" + subItemCategories +
                ", examKeywords=" + examKeywords +
                ", examName='" + examName + '\'' +
                ", examCategory='" + examCategory + '\'' +
                ", examInfo='" + examInfo + '\'' +
                ", examEligibility='" + examEligibility + '\'' +
                ", examPattern='" + examPattern + '\'' +
                ", examMode=" + examMode +
                ", scoreValidity='" + scoreValidity + '\'' +
                ", registrationStartDateTime=" + registrationStartDateTime +
                ", registrationEndDateTime=" + registrationEndDateTime +
                ", registrationDateInfo='" + registrationDateInfo + '\'' +
                ", resultDateTime=" + resultDateTime +
                ", resultDateInfo='" + resultDateInfo + '\'' +
                ", counsellingStartDateTime=" + counsellingStartDateTime +
                ", counsellingDateInfo='" + counsellingDateInfo + '\'' +
                ", examStartDateTime=" + examStartDateTime +
                ", examDateInfo='" + examDateInfo + '\'' +
                ", examWebLink='" + examWebLink + '\'' +
                ", examHelpline='" + examHelpline + '\'' +
                ", examApplyLink='" + examApplyLink + '\'' +
                ", examCutOffType=" + examCutOffType +
                ", examCutOffFrom=" + examCutOffFrom +
                ", examCutOffTo=" + examCutOffTo +
                ", followCount=" + followCount +
                ", followStatus=" + followStatus +
                ", examSyllabus=" + examSyllabus +
                ", importantDates=" + importantDates +
                ", itemTypes=" + itemTypes +
                ", remark=" + remark +
                '}';
    }
}
