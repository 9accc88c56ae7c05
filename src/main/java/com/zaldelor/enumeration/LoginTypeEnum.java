/*
 * Lists login types with mixed-case names held in loginType and read through getloginType.
 */
package com.zaldelor.enumeration;

public enum  LoginTypeEnum {

    FACEBOOK("Facebook"),
    GOOGLE("Google"),
    TRUECALLER_MISSCALL("TrueCallerMisscall"),
    TRUECALLER("TrueCaller");

    public final String loginType;

    private LoginTypeEnum(String loginType) {
        this.loginType = loginType;
    }

    public String getloginType() {
        return loginType;
    }
}
