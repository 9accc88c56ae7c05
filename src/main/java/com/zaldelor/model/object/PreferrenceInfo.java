package com.zaldelor.model.object;

import com.zaldelor.enumeration.ProgramModeEnum;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;

/**
 * What a user looks for (a course of study or a job), as the server keeps it and the preference
 * screens edit it. Callers use it as a Java bean (getX/setX) and as Kotlin properties.
 * <p>
 * Equality still compares enableAssistance even though toString leaves it out, so two instances
 * that print alike can be unequal.
 */
public class PreferrenceInfo implements Serializable {

    private EnquiryType enquiryType;
    private SkillCategoryInfo preferredLevel;
    private Skill preferredProgram;
    private ProgramModeEnum preferredProgramMode;
    private SkillCategoryInfo preferredStream;
    private Skill preferredRole;
    private HashSet<Skill> preferredSkills;
    private HashSet<Skill> preferredExams;
    private PlaceInfo preferredLocation;
    private long preferredFeeFrom;
    private long preferredFeeTo;
    private long preferredSalaryFrom;
    private long preferredSalaryTo;
    private long activeBefore;
    private VerificationStatusEnum verificationStatus;
    private boolean hasMobile;
    private boolean hasEmail;
    private boolean enableAssistance;
    private String preferredMobile;
    private String preferredEmail;
    private long lastUpdateTimeStamp;

    /**
     * Turns enableAssistance off and sets mobile and email to empty strings instead of null.
     * Enquiry type starts as EDUCATION and verification as PENDING; the skill and exam sets start
     * empty.
     */
    public PreferrenceInfo() {
        this.enquiryType = EnquiryType.EDUCATION;
        this.preferredSkills = new HashSet<>();
        this.preferredExams = new HashSet<>();
        this.verificationStatus = VerificationStatusEnum.PENDING;
        this.enableAssistance = false;
        this.preferredMobile = "";
        this.preferredEmail = "";
    }

    public EnquiryType getEnquiryType() {
        return enquiryType;
    }

    public void setEnquiryType(EnquiryType enquiryType) {
        this.enquiryType = enquiryType;
    }

    public SkillCategoryInfo getPreferredLevel() {
        return preferredLevel;
    }

    public void setPreferredLevel(SkillCategoryInfo preferredLevel) {
        this.preferredLevel = preferredLevel;
    }

    public Skill getPreferredProgram() {
        return preferredProgram;
    }

    public void setPreferredProgram(Skill preferredProgram) {
        this.preferredProgram = preferredProgram;
    }

    public ProgramModeEnum getPreferredProgramMode() {
        return preferredProgramMode;
    }

    public void setPreferredProgramMode(ProgramModeEnum preferredProgramMode) {
        this.preferredProgramMode = preferredProgramMode;
    }

    public SkillCategoryInfo getPreferredStream() {
        return preferredStream;
    }

    public void setPreferredStream(SkillCategoryInfo preferredStream) {
        this.preferredStream = preferredStream;
    }

    public Skill getPreferredRole() {
        return preferredRole;
    }

    public void setPreferredRole(Skill preferredRole) {
        this.preferredRole = preferredRole;
    }

    public HashSet<Skill> getPreferredSkills() {
        return preferredSkills;
    }

    public void setPreferredSkills(HashSet<Skill> preferredSkills) {
        this.preferredSkills = preferredSkills;
    }

    public HashSet<Skill> getPreferredExams() {
        return preferredExams;
    }

    public void setPreferredExams(HashSet<Skill> preferredExams) {
        this.preferredExams = preferredExams;
    }

    public PlaceInfo getPreferredLocation() {
        return preferredLocation;
    }

    public void setPreferredLocation(PlaceInfo preferredLocation) {
        this.preferredLocation = preferredLocation;
    }

    public long getPreferredFeeFrom() {
        return preferredFeeFrom;
    }

    public void setPreferredFeeFrom(long preferredFeeFrom) {
        this.preferredFeeFrom = preferredFeeFrom;
    }

    public long getPreferredFeeTo() {
        return preferredFeeTo;
    }

    public void setPreferredFeeTo(long preferredFeeTo) {
        this.preferredFeeTo = preferredFeeTo;
    }

    public long getPreferredSalaryFrom() {
        return preferredSalaryFrom;
    }

    public void setPreferredSalaryFrom(long preferredSalaryFrom) {
        this.preferredSalaryFrom = preferredSalaryFrom;
    }

    public long getPreferredSalaryTo() {
        return preferredSalaryTo;
    }

    public void setPreferredSalaryTo(long preferredSalaryTo) {
        this.preferredSalaryTo = preferredSalaryTo;
    }

    public long getActiveBefore() {
        return activeBefore;
    }

    public void setActiveBefore(long activeBefore) {
        this.activeBefore = activeBefore;
    }

    public VerificationStatusEnum getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(VerificationStatusEnum verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public boolean getHasMobile() {
        return hasMobile;
    }

    public void setHasMobile(boolean hasMobile) {
        this.hasMobile = hasMobile;
    }

    public boolean getHasEmail() {
        return hasEmail;
    }

    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }

    public boolean getEnableAssistance() {
        return enableAssistance;
    }

    public void setEnableAssistance(boolean enableAssistance) {
        this.enableAssistance = enableAssistance;
    }

    public String getPreferredMobile() {
        return preferredMobile;
    }

    public void setPreferredMobile(String preferredMobile) {
        this.preferredMobile = preferredMobile;
    }

    public String getPreferredEmail() {
        return preferredEmail;
    }

    public void setPreferredEmail(String preferredEmail) {
        this.preferredEmail = preferredEmail;
    }

    public long getLastUpdateTimeStamp() {
        return lastUpdateTimeStamp;
    }

    public void setLastUpdateTimeStamp(long lastUpdateTimeStamp) {
        this.lastUpdateTimeStamp = lastUpdateTimeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PreferrenceInfo)) return false;
        PreferrenceInfo that = (PreferrenceInfo) o;
        return preferredFeeFrom == that.preferredFeeFrom
                && preferredFeeTo == that.preferredFeeTo
                && preferredSalaryFrom == that.preferredSalaryFrom
                && preferredSalaryTo == that.preferredSalaryTo
                && activeBefore == that.activeBefore
                && hasMobile == that.hasMobile
                && hasEmail == that.hasEmail
                && enableAssistance == that.enableAssistance
                && lastUpdateTimeStamp == that.lastUpdateTimeStamp
                && enquiryType == that.enquiryType
                && Objects.equals(preferredLevel, that.preferredLevel)
                && Objects.equals(preferredProgram, that.preferredProgram)
                && preferredProgramMode == that.preferredProgramMode
                && Objects.equals(preferredStream, that.preferredStream)
                && Objects.equals(preferredRole, that.preferredRole)
                && Objects.equals(preferredSkills, that.preferredSkills)
                && Objects.equals(preferredExams, that.preferredExams)
                && Objects.equals(preferredLocation, that.preferredLocation)
                && verificationStatus == that.verificationStatus
                && Objects.equals(preferredMobile, that.preferredMobile)
                && Objects.equals(preferredEmail, that.preferredEmail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enquiryType, preferredLevel, preferredProgram, preferredProgramMode,
                preferredStream, preferredRole, preferredSkills, preferredExams, preferredLocation,
                preferredFeeFrom, preferredFeeTo, preferredSalaryFrom, preferredSalaryTo, activeBefore,
                verificationStatus, hasMobile, hasEmail, enableAssistance, preferredMobile,
                preferredEmail, lastUpdateTimeStamp);
    }

    // enableAssistance is not part of the string form
    @Override
    public String toString() {
        return "PreferrenceInfo(enquiryType=" + enquiryType + ", preferredLevel=" + preferredLevel + ", "
                + "preferredProgram=" + preferredProgram + ", preferredProgramMode=" + preferredProgramMode + ", "
                + "preferredStream=" + preferredStream + ", preferredRole=" + preferredRole + ", preferredSkills=" + preferredSkills + ", "
                + "preferredExams=" + preferredExams + ", preferredLocation=" + preferredLocation + ", "
                + "preferredFeeFrom=" + preferredFeeFrom + ", preferredFeeTo=" + preferredFeeTo + ", "
                + "preferredSalaryFrom=" + preferredSalaryFrom + ", preferredSalaryTo=" + preferredSalaryTo + ", "
                + "activeBefore=" + activeBefore + ", verificationStatus=" + verificationStatus + ", hasMobile=" + hasMobile + ", "
                + "hasEmail=" + hasEmail + ", preferredMobile=" + preferredMobile + ", preferredEmail=" + preferredEmail + ", "
                + "lastUpdateTimeStamp=" + lastUpdateTimeStamp + ")";
    }
}
