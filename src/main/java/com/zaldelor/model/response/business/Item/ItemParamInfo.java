/*
 * A serializable bean holding one rating parameter: its id, name, description, vote count and four
 * separate ratings. Fields are public and mirrored by plain getters and setters. It does not
 * override equals or hashCode, so two instances are equal only when they are the same object, and
 * a set keeps both copies even when their paramId values match.
 */
package com.zaldelor.model.response.business.Item;

import java.io.Serializable;

//====================================================================================
// TYPE: BEANS CLASS
//====================================================================================
public class ItemParamInfo implements Serializable
{
    //================================================================================
    // FIELDS
    //================================================================================
    public String  paramId;
    public String  paramName;
    public String  paramDesc;
    /**
     * Defaults to 0 when never set, which cannot be told apart from a parameter that truly has no
     * votes.
     */
    public int     paramVotes;
    /**
     * Each rating is an independent double set by the caller; nothing here computes one from
     * another or checks its range, and an unset rating reads as 0.0.
     */
    public double  connectedRating;
    public double  memberRating;
    public double  nonMemberRating;
    public double  userRating;
    //================================================================================
    // OVERRIDDEN METHODS
    //================================================================================
    @Override
    public String toString() {
        // paramId is not included in the output, so two parameters that share name and values
        // print identically.
        return "ItemParamInfo{" +
                "paramName='" + paramName + '\'' +
                ", paramDesc='" + paramDesc + '\'' +
                ", paramVotes=" + paramVotes +
                ", connectedRating=" + connectedRating +
                ", memberRating=" + memberRating +
                ", nonMemberRating=" + nonMemberRating +
                ", userRating=" + userRating +
                '}';
    }
    //--------------------------------------------------------------------------------
    // GETTERS SETTERS
    //--------------------------------------------------------------------------------
    public double getConnectedRating() {
        return connectedRating;
    }
    public double getMemberRating() {
        return memberRating;
    }
    public double getNonMemberRating() {
        return nonMemberRating;
    }
    public String getParamDesc() {
        return paramDesc;
    }
    /**
     * Returns the stored id unchanged; because equality is object identity, matching parameters by
     * id has to compare these values explicitly.
     */
    public String getParamId(){
        return paramId;
    }
    public String getParamName() {
        return paramName;
    }
    public int getParamVotes() {
        return paramVotes;
    }
    public double getUserRating() {
        return userRating;
    }
    //--------------------------------------------------------------------------------
    public void setConnectedRating(double connectedRating) {
        this.connectedRating = connectedRating;
    }
    public void setMemberRating(double memberRating) {
        this.memberRating = memberRating;
    }
    public void setNonMemberRating(double nonMemberRating) {
        this.nonMemberRating = nonMemberRating;
    }
    public void setParamDesc(String paramDesc) {
        this.paramDesc = paramDesc;
    }
    public void setParamId(String paramId){
        this.paramId = paramId;
    }
    public void setParamName(String paramName) {
        this.paramName = paramName;
    }
    public void setParamVotes(int paramVotes) {
        this.paramVotes = paramVotes;
    }
    public void setUserRating(double userRating) {
        this.userRating = userRating;
    }
    //================================================================================
}
//====================================================================================
