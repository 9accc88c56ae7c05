/*
 * Serializable description of one program at an institute: its id, name, institute name, id and
 * picture, a description, a from and to date, and a set of skills. The only logic is in
 * setInstituteId, which replaces a missing id with "0". The skill set starts empty rather than
 * null.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.object.Skill;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ProgramInfo implements Serializable {

    public String id;
    public String programName;
    public String instituteName;
    public String instituteId;
    public String institutePic;
    public String description;
    public long fromDate;
    public long toDate;
    /**
     * Starts as an empty HashSet, so getProgramSkills returns a usable set until setProgramSkills
     * replaces it, which may store null here.
     */
    public Set<Skill> programSkills = new HashSet<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public String getInstituteId() {
        return instituteId;
    }

    public void setInstituteId(String instituteId) {
        // A null or empty string becomes "0": setInstituteId(null) stores "0", while
        // setInstituteId("12") stores "12". Writing the public field directly skips this default.
        this.instituteId = (instituteId != null && !instituteId.isEmpty()) ? instituteId : "0";
    }

    public String getInstitutePic() {
        return institutePic;
    }

    public void setInstitutePic(String institutePic) {
        this.institutePic = institutePic;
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

    public long getToDate() {
        return toDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }

    public Set<Skill> getProgramSkills() {
        return programSkills;
    }

    public void setProgramSkills(Set<Skill> programSkills) {
        this.programSkills = programSkills;
    }

    @Override
    public String toString() {
        // Leaves out institutePic and programSkills.
        return "ProgramInfo{" +
                "id='" + id + '\'' +
                ", programName='" + programName + '\'' +
                ", instituteName='" + instituteName + '\'' +
                ", instituteId='" + instituteId + '\'' +
                ", description='" + description + '\'' +
                ", fromDate=" + fromDate +
                ", toDate=" + toDate +
                '}';
    }
}
