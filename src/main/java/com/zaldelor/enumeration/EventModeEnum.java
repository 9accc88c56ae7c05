/*
 * Lists three event modes, each storing its own constant name in mode, read through getMode.
 */
package com.zaldelor.enumeration;

public enum  EventModeEnum {

    LATEST("LATEST"), 
    MONTH("MONTH"), 
    DAY("DAY");

    public final String mode;

    private EventModeEnum(String mode){

        this.mode = mode;
    }

    public String getMode() {

        return mode;
    }
}
