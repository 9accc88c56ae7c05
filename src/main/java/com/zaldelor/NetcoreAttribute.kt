/*
 * Keys for the Netcore user-profile fields that setNetcoreAttributes sends.
 */
package com.zaldelor

enum class NetcoreAttribute(val value : String){
    NAME("NAME"),
    EMAIL("EMAIL"),
    MOBILE("MOBILE"),
    AGE("AGE"),
    GENDER("GENDER"),
    USER_STATUS("USER_STATUS"),
    PROGRAM_NAME("PROGRAM_NAME")
}
