package com.zaldelor.model;

import java.io.Serializable;

/**
 * One entrance exam a user took: name, registration number, score, month and year taken
 * (epoch millis) and whether it was passed.
 */
public class ExamInfo implements Serializable {

    public String examName;
    public String examRegno;
    public String examScore;
    public long examMonthYear;
    public boolean examStatus;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamRegno() {
        return examRegno;
    }

    public void setExamRegno(String examRegno) {
        this.examRegno = examRegno;
    }

    public String getExamScore() {
        return examScore;
    }

    public void setExamScore(String examScore) {
        this.examScore = examScore;
    }

    public long getExamMonthYear() {
        return examMonthYear;
    }

    public void setExamMonthYear(long examMonthYear) {
        this.examMonthYear = examMonthYear;
    }

    public boolean isExamStatus() {
        return examStatus;
    }

    public void setExamStatus(boolean examStatus) {
        this.examStatus = examStatus;
    }
}
