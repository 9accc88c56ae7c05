/*
 * Holds one work-experience entry as a mutable, serializable bean whose fields are public and are
 * also reachable through getters and setters. The only logic beyond plain access sits in
 * getFirmId, which normalises the firm id in place, so code that reads the public firmId field
 * directly can still see null or an empty string.
 */
package com.zaldelor.model.response;

import java.io.Serializable;

public class ExperienceInfo implements Serializable {

    public String id;

    public String designation;

    public String firmName;

    public String firmId;

    public long fromDate;

    public long toDate;

    public String description;

    public String getDescription() {
        return description;
    }

    public String getDesignation() {
        return designation;
    }

    // A missing firm id is reported as "0"
    public String getFirmId() {
        // The default is written back into the field, not only returned: after one call with
        // firmId null, firmId holds "0" and toString prints firmId='0', while toString before any
        // getFirmId call prints firmId='null'.
        if (firmId == null || firmId.isEmpty()) {
            firmId = "0";
        }
        return firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public long getFromDate() {
        return fromDate;
    }

    public String getId() {
        return id;
    }

    public long getToDate() {
        return toDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }

    @Override
    public String toString() {
        return "ExperienceInfo{"
                + "id='" + id + '\''
                + ", designation='" + designation + '\''
                + ", firmName='" + firmName + '\''
                + ", firmId='" + firmId + '\''
                + ", description='" + description + '\''
                + ", fromDate=" + fromDate
                + ", toDate=" + toDate
                + '}';
    }
}
