/*
 * Lists gender options, each storing its own constant name as the value string returned by
 * getValue.
 */
package com.zaldelor.enumeration;

public enum GenderEnum {

    MALE("MALE"),
    FEMALE("FEMALE"),
    DEFAULT("DEFAULT"),
    TRANSGENDER("TRANSGENDER"),
    OTHER("OTHER");

    public final String value;

    private GenderEnum(String value){

        this.value = value;
    }

    public String getValue(){

        return value;
    }
}
