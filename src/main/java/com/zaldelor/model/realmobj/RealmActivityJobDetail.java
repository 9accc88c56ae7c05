/*
 * Stores a job listing's experience range, salary range, business details and job type as a Realm
 * record. The constructor copies these in from an ActivityJobDetail, and getActivityJobDetail
 * copies them back out into a new one. The two directions mirror each other field by field. The
 * job type passes through a RealmEnum, so a type is wrapped on the way in and unwrapped on the way
 * out only when it is non-null.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.activities.ActivityJobDetail;

import io.realm.RealmObject;

public class RealmActivityJobDetail extends RealmObject{

    public long jobMinExp;
    public long jobMaxExp;
    public long jobMinSalary;
    public long jobMaxSalary;
    public String jobSector;
    public String businessId;
    public String businessLogo;
    public String businessName;
    public String jobRole;
    public String businessLocation;
    public String businessInfo;
    /**
     * Left null when the source has no job type; getActivityJobDetail checks for that before
     * unwrapping.
     */
    public RealmEnum jobType;

    /**
     * Realm builds managed instances through a public no-argument constructor, so this one is
     * required even though it sets nothing.
     */
    public RealmActivityJobDetail(){

    }

    /**
     * A null source leaves every field at its Java default, so the numeric ranges read 0 and the
     * strings and jobType stay null.
     */
    public RealmActivityJobDetail(ActivityJobDetail activityJobDetail) {
        if(activityJobDetail != null) {
            this.jobMinExp = activityJobDetail.getJobMinExp();
            this.jobMaxExp = activityJobDetail.getJobMaxExp();
            this.jobMinSalary = activityJobDetail.getJobMinSalary();
            this.jobMaxSalary = activityJobDetail.getJobMaxSalary();
            this.jobSector = activityJobDetail.getJobSector();
            this.businessId = activityJobDetail.getBusinessId();
            this.businessLogo = activityJobDetail.getBusinessLogo();
            this.businessName = activityJobDetail.getBusinessName();
            this.jobRole = activityJobDetail.getJobRole();
            this.businessLocation = activityJobDetail.getBusinessLocation();
            this.businessInfo = activityJobDetail.getBusinessInfo();
            // Wrapped only when present, so a missing type is stored as null rather than as a
            // RealmEnum built from null.
            if(activityJobDetail.getJobType() != null) this.jobType = new RealmEnum(activityJobDetail.getJobType());
        }
    }

    /**
     * Always returns a fresh ActivityJobDetail, even for a record built from null, which carries 0
     * for each range and null strings. Each field set here mirrors one read in the constructor, so
     * a new field needs to be added on both sides.
     */
    public ActivityJobDetail getActivityJobDetail(){
        ActivityJobDetail activityJobDetail = new ActivityJobDetail();
        activityJobDetail.setJobMinExp(jobMinExp);
        activityJobDetail.setJobMaxExp(jobMaxExp);
        activityJobDetail.setJobMinSalary(jobMinSalary);
        activityJobDetail.setJobMaxSalary(jobMaxSalary);
        activityJobDetail.setJobSector(jobSector);
        activityJobDetail.setBusinessId(businessId);
        activityJobDetail.setBusinessLogo(businessLogo);
        activityJobDetail.setBusinessName(businessName);
        activityJobDetail.setJobRole(jobRole);
        activityJobDetail.setBusinessLocation(businessLocation);
        activityJobDetail.setBusinessInfo(businessInfo);
        // Skipped when no type was stored, which leaves the job type of the new object unset.
        if(jobType != null) activityJobDetail.setJobType(jobType.getActivitySubType());
        return activityJobDetail;
    }

    public long getJobMinExp() {
        return jobMinExp;
    }

    public void setJobMinExp(long jobMinExp) {
        this.jobMinExp = jobMinExp;
    }

    public long getJobMaxExp() {
        return jobMaxExp;
    }

    public void setJobMaxExp(long jobMaxExp) {
        this.jobMaxExp = jobMaxExp;
    }

    public long getJobMinSalary() {
        return jobMinSalary;
    }

    public void setJobMinSalary(long jobMinSalary) {
        this.jobMinSalary = jobMinSalary;
    }

    public long getJobMaxSalary() {
        return jobMaxSalary;
    }

    public void setJobMaxSalary(long jobMaxSalary) {
        this.jobMaxSalary = jobMaxSalary;
    }

    public String getJobSector() {
        return jobSector;
    }

    public void setJobSector(String jobSector) {
        this.jobSector = jobSector;
    }

    @Override
    public String toString() {
        return "RealmActivityJobDetail{" +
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
