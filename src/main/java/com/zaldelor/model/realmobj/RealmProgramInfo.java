/*
 * Stores a ProgramInfo as a Realm row keyed by id and rebuilds a ProgramInfo from it. The
 * constructor and getProgramInfoObj copy the same seven values in opposite directions, so a round
 * trip returns the same field values. fromDate and toDate are copied as raw long values, with no
 * conversion.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.ProgramInfo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmProgramInfo extends RealmObject {
    @PrimaryKey
    public String id;
    public String programName;
    public String instituteId;
    public String instituteName;
    public String description;
    public long fromDate;
    public long toDate;

    /**
     * Realm creates instances through this constructor; the dates start at 0 and the strings at
     * null.
     */
    public RealmProgramInfo() {

    }

    /**
     * programObj must be non-null, since every value is read from it without a check.
     */
    public RealmProgramInfo(ProgramInfo programObj) {
        this.id = programObj.getId();
        this.programName = programObj.getProgramName();
        this.instituteName = programObj.getInstituteName();
        this.instituteId = programObj.getInstituteId();
        this.description = programObj.getDescription();
        this.fromDate = programObj.getFromDate();
        this.toDate = programObj.getToDate();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getFromDate() {
        return fromDate;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstituteId() {
        return instituteId;
    }

    public void setInstituteId(String instituteId) {
        this.instituteId = instituteId;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public long getToDate() {
        return toDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }

    /**
     * Always returns a new ProgramInfo, even for an object that was never filled in; in that case
     * its strings are null and its dates are 0.
     */
    public ProgramInfo getProgramInfoObj() {
        ProgramInfo programInfo = new ProgramInfo();
        programInfo.setId(this.id);
        programInfo.setProgramName(this.programName);
        programInfo.setInstituteName(this.instituteName);
        programInfo.setInstituteId(this.instituteId);
        programInfo.setDescription(this.description);
        programInfo.setFromDate(this.fromDate);
        programInfo.setToDate(this.toDate);
        return programInfo;
    }
}
