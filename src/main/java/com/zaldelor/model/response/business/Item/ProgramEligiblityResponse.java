/*
 * Pairs a program's eligibility text with the entrance exams it accepts, as a serializable
 * response with plain accessors and a text form.
 */
package com.zaldelor.model.response.business.Item;

import com.zaldelor.model.response.EntranceExamInfo;

import java.io.Serializable;
import java.util.Set;

public class ProgramEligiblityResponse implements Serializable {

    public String elibibility;
    /**
     * Duplicate exams are dropped only as far as EntranceExamInfo's own equals and hashCode
     * decide, and the setter stores the given set without copying it.
     */
    public Set<EntranceExamInfo> entranceExam;

    public String getElibibility() {
        return elibibility;
    }

    public Set<EntranceExamInfo> getEntranceExam() {
        return entranceExam;
    }

    public void setElibibility(String elibibility) {
        this.elibibility = elibibility;
    }

    public void setEntranceExam(Set<EntranceExamInfo> entranceExam) {
        this.entranceExam = entranceExam;
    }

    @Override
    public String toString() {
        return "ProgramEligiblityResponse{" +
                "elibibility='" + elibibility + '\'' +
                ", entranceExam=" + entranceExam +
                '}';
    }
}
