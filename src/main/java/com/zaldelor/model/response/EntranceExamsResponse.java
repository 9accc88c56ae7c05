/*
 * Holds one page of entrance exams: a count, the list of EntranceExamInfo entries and a
 * nextPageURL string, each stored and returned as given.
 */
package com.zaldelor.model.response;

import java.io.Serializable;
import java.util.List;

public class EntranceExamsResponse implements Serializable {
    /**
     * Set independently of entranceExams, and nothing here makes it match the list's size; e.g.
     * count 120 with a 20-item list is accepted as is.
     */
    public long count;
    public List<EntranceExamInfo> entranceExams;
    public String nextPageURL;

    public long getCount() {
        return count;
    }

    public List<EntranceExamInfo> getEntranceExams() {
        return entranceExams;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setEntranceExams(List<EntranceExamInfo> entranceExams) {
        this.entranceExams = entranceExams;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    @Override
    public String toString() {
        return "EntranceExamsResponse{" +
                "count=" + count +
                ", entranceExams=" + entranceExams +
                ", nextPageURL='" + nextPageURL + '\'' +
                '}';
    }
}
