/*
 * Lists four follow statuses, each storing a value string equal to its constant name.
 */
package com.zaldelor.enumeration;

public enum FollowStatusEnum {

    PENDING("PENDING"),
    NEW("NEW"),
    APPROVED("APPROVED"),
    DECLINED("DECLINED");

    public final String value;

    private FollowStatusEnum(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
