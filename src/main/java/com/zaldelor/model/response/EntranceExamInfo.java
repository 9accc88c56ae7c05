/*
 * Summarises one entrance exam for a listing: id, name, category, cutoff type, a single cutoff
 * value and an int range, follower count, whether the viewer follows it, and a logo. Equality and
 * hashing depend on examId alone, so a list or set treats entries with the same examId as the same
 * exam.
 */
package com.zaldelor.model.response;

import com.zaldelor.enumeration.ExamCutOffTypeEnum;

import java.io.Serializable;
import java.util.Objects;

public class EntranceExamInfo implements Serializable {

    public String examId;
    public String examName;
    public String examCategory;
    public ExamCutOffTypeEnum examCutOffType;
    /**
     * This value is separate from the range fields below. Nothing here ties cutOff to
     * cutoffRangeFrom or cutoffRangeTo, or checks that From is at most To.
     */
    public int cutOff;
    public int cutoffRangeFrom;
    public int cutoffRangeTo;
    /**
     * Has a getter and setter but is left out of toString.
     */
    public long followCount;
    public boolean followStatus;
    public String examLogo;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EntranceExamInfo.class != o.getClass()) return false;
        EntranceExamInfo that = (EntranceExamInfo) o;
        // Objects.equals also returns true when both examIds are null.
        return Objects.equals(examId, that.examId);
    }

    public int getCutOff() {
        return cutOff;
    }

    public int getCutoffRangeFrom() {
        return cutoffRangeFrom;
    }

    public int getCutoffRangeTo() {
        return cutoffRangeTo;
    }

    public String getExamCategory() {
        return examCategory;
    }

    public ExamCutOffTypeEnum getExamCutOffType() {
        return examCutOffType;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamLogo() {
        return examLogo;
    }

    public String getExamName() {
        return examName;
    }

    public long getFollowCount() {
        return followCount;
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal exams hash alike; a null examId hashes to 0.
        return examId != null ? examId.hashCode() : 0;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public void setCutOff(int cutOff) {
        this.cutOff = cutOff;
    }

    public void setCutoffRangeFrom(int cutoffRangeFrom) {
        this.cutoffRangeFrom = cutoffRangeFrom;
    }

    public void setCutoffRangeTo(int cutoffRangeTo) {
        this.cutoffRangeTo = cutoffRangeTo;
    }

    public void setExamCategory(String examCategory) {
        this.examCategory = examCategory;
    }

    public void setExamCutOffType(ExamCutOffTypeEnum examCutOffType) {
        this.examCutOffType = examCutOffType;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setExamLogo(String examLogo) {
        this.examLogo = examLogo;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public EntranceExamInfo() {
    }

    /**
     * Setting just the key field yields an instance equal to any fully filled EntranceExamInfo
     * with that examId, e.g. list.indexOf(new EntranceExamInfo("x")) finds the record whose examId
     * is "x".
     */
    public EntranceExamInfo(String examId) {
        this.examId = examId;
    }

    @Override
    public String toString() {
        // examId and examLogo print without quotes, while examName and examCategory are quoted;
        // followCount does not appear.
        return "EntranceExamInfo{" +
                "examId=" + examId +
                ", examName='" + examName + '\'' +
                ", examCategory='" + examCategory + '\'' +
                ", examCutOffType=" + examCutOffType +
                ", cutOff=" + cutOff +
                ", cutoffRangeFrom=" + cutoffRangeFrom +
                ", cutoffRangeTo=" + cutoffRangeTo +
                ", followStatus=" + followStatus +
                ", examLogo=" + examLogo +
                '}';
    }
}
