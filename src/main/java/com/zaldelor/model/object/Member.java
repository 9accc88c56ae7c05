/*
 * Serializable pairing of a ProfileNode with designation, member info and qualification text.
 * Equality and hashing defer to memberNode, and ProfileNode's equals compares only ids, so two
 * members for the same node id are equal whatever their designation.
 */
package com.zaldelor.model.object;

import java.io.Serializable;

public class Member implements Serializable {
    
    public ProfileNode memberNode;
    public String designation, memberInfo, qualification;

    @Override
    public boolean equals(Object object) {
        // Self check
        if(this == object) {
            return true;
        } else if(null == object || Member.class != object.getClass()) {
            return false;
        }
        Member member = (Member) object;
        // Two members with null nodes are equal; a null node on only one side gives false.
        return (null != this.memberNode ? this.memberNode.equals(member.memberNode) : (null == member.memberNode));
    }

    public String getDesignation() {
        return this.designation;
    }

    public String getMemberInfo() {
        return this.memberInfo;
    }

    public ProfileNode getMemberNode() {
        return this.memberNode;
    }

    public String getQualification() {
        return this.qualification;
    }

    @Override
    public int hashCode() {
        // Delegates to memberNode.hashCode, which stays consistent with the equals above.
        return (null != this.memberNode ? this.memberNode.hashCode() : 0);
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setMemberInfo(String memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setMemberNode(ProfileNode memberNode) {
        this.memberNode = memberNode;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    @Override
    public String toString() {
        // Only memberNode, labelled teamNode, and designation are printed; memberInfo and
        // qualification are left out.
        return new StringBuilder("Member{")
                .append("teamNode=").append(this.memberNode)
                .append(", designation='").append(designation).append('\'')
                .append('}')
                .toString();
    }
}
