/*
 * Names the two node types, user and business, with lowercase value strings.
 */
package com.zaldelor.enumeration;

public enum NodeTypeEnum {
    USER("user"), BUSINESS("business");

    public final String value;

    private NodeTypeEnum(String value){

        this.value = value;
    }

    public String getValue() {

        return value;
    }

}
