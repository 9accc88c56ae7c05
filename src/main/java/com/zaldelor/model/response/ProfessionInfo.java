/*
 * Serializable record of one profession on a user profile. It combines the owner's identity and
 * follower data with the profession's type, role, firm, description, date span, recommendation
 * count and skills. Equality and hashing use only professionId and accept a null id, so instances
 * can sit in hash-based collections and be compared even before an id is assigned. Every other
 * field is plain state, read and written through its own getter and setter.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.object.Skill;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class ProfessionInfo implements Serializable {
    public String userId;
    public String userName;
    public String profilePic;
    public long followersCount;
    /**
     * Nothing in this class ties the size of this list to followersCount.
     */
    public List<String> followersPics;
    public String professionId;
    public String professionType;
    public String professionRole;
    public String professionFirm;
    /**
     * This is a long here, unlike the String professionTypeId on Profession, so values moving
     * between the two types need converting.
     */
    public long professionTypeId;
    public String professionIcon;
    public String professionInfo;
    /**
     * From and to are stored as raw long values, with no check that professionFrom comes before
     * professionTo.
     */
    public long professionFrom;
    public long professionTo;
    public long recommendsCount;
    public boolean professionStatus;
    /**
     * As a Set it drops duplicates according to Skill's own equals and hashCode. It starts null,
     * unlike ProgramInfo's skill set.
     */
    public Set<Skill> professionalSkills;
    public boolean hasProfessionTags;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public long getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(long followersCount) {
        this.followersCount = followersCount;
    }

    public List<String> getFollowersPics() {
        return followersPics;
    }

    public void setFollowersPics(List<String> followersPics) {
        this.followersPics = followersPics;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfessionType() {
        return professionType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public String getProfessionRole() {
        return professionRole;
    }

    public void setProfessionRole(String professionRole) {
        this.professionRole = professionRole;
    }

    public String getProfessionFirm() {
        return professionFirm;
    }

    public void setProfessionFirm(String professionFirm) { this.professionFirm = professionFirm; }

    public long getProfessionTypeId() {
        return professionTypeId;
    }

    public void setProfessionTypeId(long professionTypeId) {
        this.professionTypeId = professionTypeId;
    }

    public String getProfessionIcon() {
        return professionIcon;
    }

    public void setProfessionIcon(String professionIcon) {
        this.professionIcon = professionIcon;
    }

    public String getProfessionInfo() {
        return professionInfo;
    }

    public void setProfessionInfo(String professionInfo) {
        this.professionInfo = professionInfo;
    }

    public long getProfessionFrom() {
        return professionFrom;
    }

    public void setProfessionFrom(long professionFrom) {
        this.professionFrom = professionFrom;
    }

    public long getProfessionTo() {
        return professionTo;
    }

    public void setProfessionTo(long professionTo) {
        this.professionTo = professionTo;
    }

    public long getRecommendsCount() {
        return recommendsCount;
    }

    public void setRecommendsCount(long recommendsCount) {
        this.recommendsCount = recommendsCount;
    }

    public boolean isProfessionStatus() {
        return professionStatus;
    }

    public void setProfessionStatus(boolean professionStatus) {
        this.professionStatus = professionStatus;
    }

    public Set<Skill> getProfessionalSkills() {
        return professionalSkills;
    }

    public void setProfessionalSkills(Set<Skill> professionalSkills) {
        this.professionalSkills = professionalSkills;
    }

    public boolean isHasProfessionTags() {
        return hasProfessionTags;
    }

    public void setHasProfessionTags(boolean hasProfessionTags) {
        this.hasProfessionTags = hasProfessionTags;
    }

    // HASH CODE

    @Override
    public int hashCode() {
        // Returns 0 for a null professionId, which matches equals treating two null ids as equal.
        return (this.getProfessionId() != null) ? this.getProfessionId().hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // instanceof also accepts subclasses, so a subclass instance with the same professionId
        // counts as equal.
        if (!(obj instanceof ProfessionInfo))
            return false;

        ProfessionInfo professionInfo = (ProfessionInfo) obj;
        // A non-null id is compared with String equals, and a null id matches only another null
        // id. For example, two instances that both have id "a" are equal whatever their roles,
        // firms or dates.
        return (this.getProfessionId() != null) ? this.getProfessionId().equals(professionInfo.getProfessionId()) :
                (professionInfo.getProfessionId() == null);
    }

    @Override
    public String toString() {
        // Leaves out the user fields, icon, type id, status, skills and follower pictures. It
        // prints only the follower count and the profession's own text and dates.
        return "ProfessionInfo{" +
                "followersCount=" + followersCount +
                ", professionId='" + professionId + '\'' +
                ", professionType='" + professionType + '\'' +
                ", professionRole='" + professionRole + '\'' +
                ", professionFirm='" + professionFirm + '\'' +
                ", professionInfo='" + professionInfo + '\'' +
                ", professionFrom=" + professionFrom +
                ", professionTo=" + professionTo +
                '}';
    }
}
