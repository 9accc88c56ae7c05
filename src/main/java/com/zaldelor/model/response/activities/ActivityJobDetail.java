/*
 * Holds the job-specific part of an activity: experience and salary bounds, sector, role, the
 * posting business's id, logo, name, location and description, and a sub-type. Fields are public
 * and also reachable through plain getters and setters, with nothing enforcing that a minimum
 * stays at or below its maximum. With no equals or hashCode of its own, instances compare by
 * reference.
 */
package com.zaldelor.model.response.activities;

import com.zaldelor.enumeration.ActivitySubType;

import java.io.Serializable;

public class ActivityJobDetail implements Serializable {

    /**
     * The four bounds are primitive longs, so an absent value reads as 0 rather than null and
     * cannot be told apart from a real zero.
     */
    public long jobMinExp;
    public long jobMaxExp;
    public long jobMinSalary;
    public long jobMaxSalary;

    public String jobSector;

    /**
     * ActivityInfo.getJobInfo takes the JobInfo business id and logo from the activity owner's
     * profile, not from these fields.
     */
    public String businessId;
    public String businessLogo;
    public String businessName;

    public String jobRole;
    public String businessLocation;
    public String businessInfo;
    /**
     * Uses the same ActivitySubType enum that ActivityInfo uses for its own sub-type.
     */
    public ActivitySubType jobType;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(String businessInfo) {
        this.businessInfo = businessInfo;
    }

    public String getBusinessLocation() {
        return businessLocation;
    }

    public void setBusinessLocation(String businessLocation) {
        this.businessLocation = businessLocation;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public long getJobMaxExp() {
        return jobMaxExp;
    }

    public void setJobMaxExp(long jobMaxExp) {
        this.jobMaxExp = jobMaxExp;
    }

    public long getJobMaxSalary() {
        return jobMaxSalary;
    }

    public void setJobMaxSalary(long jobMaxSalary) {
        this.jobMaxSalary = jobMaxSalary;
    }

    public long getJobMinExp() {
        return jobMinExp;
    }

    public void setJobMinExp(long jobMinExp) {
        this.jobMinExp = jobMinExp;
    }

    public long getJobMinSalary() {
        return jobMinSalary;
    }

    public void setJobMinSalary(long jobMinSalary) {
        this.jobMinSalary = jobMinSalary;
    }

    public String getJobRole() {
        return jobRole;
    }

    public void setJobRole(String jobRole) {
        this.jobRole = jobRole;
    }

    public String getJobSector() {
        return jobSector;
    }

    public void setJobSector(String jobSector) {
        this.jobSector = jobSector;
    }


    public ActivitySubType getJobType() {
        return jobType;
    }

    public void setJobType(ActivitySubType jobType) {
        this.jobType = jobType;
    }

    /**
     * Prints all twelve fields in declaration order, with the strings quoted, so a null string
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "ActivityJobDetail{" +
                "jobMinExp=" + jobMinExp +
                ", jobMaxExp=" + jobMaxExp +
                ", jobMinSalary=" + jobMinSalary +
                ", jobMaxSalary=" + jobMaxSalary +
                ", jobSector='" + jobSector + '\'' +
                ", businessId='" + businessId + '\'' +
                ", businessLogo='" + businessLogo + '\'' +
                ", businessName='" + businessName + '\'' +
                ", jobRole='" + jobRole + '\'' +
                ", businessLocation='" + businessLocation + '\'' +
                ", businessInfo='" + businessInfo + '\'' +
                ", jobType=" + jobType +
                '}';
    }
}
