/*
 * Carries the result of an OTP verification: status strings for the OTP and the user, the user's
 * id and token, and a claim id with a list of claimable profiles. It holds no logic; each getter
 * and setter reads or writes one public field.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.object.ProfileNode;

import java.io.Serializable;
import java.util.List;

public class VerifyOTPResponse implements Serializable {

    public String otpStatus;
    public String userStatus;
    public String userId;
    public String userToken;
    public String claimId;
    /**
     * May be null when no profiles were set; no getter replaces it with an empty list.
     */
    public List<ProfileNode> claimableProfiles;

    public String getClaimId() {
        return claimId;
    }

    public List<ProfileNode> getClaimableProfiles() {
        return claimableProfiles;
    }

    public String getOtpStatus() {
        return otpStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setClaimId(String claimId) {
        this.claimId = claimId;
    }

    public void setClaimableProfiles(List<ProfileNode> claimableProfiles) {
        this.claimableProfiles = claimableProfiles;
    }

    public void setOtpStatus(String otpStatus) {
        this.otpStatus = otpStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public String toString() {
        // claimableProfiles is printed with the list's own toString wrapped in quotes, so a null
        // list prints as 'null'.
        return "VerifyOTPResponse{" +
                "otpStatus='" + otpStatus + '\'' +
                ", userStatus='" + userStatus + '\'' +
                ", userId='" + userId + '\'' +
                ", userToken='" + userToken + '\'' +
                ", claimId='" + claimId + '\'' +
                ", claimableProfiles='" + claimableProfiles + '\'' +
                '}';
    }
}
