package com.zaldelor.model.object;

/**
 * What a user looks for: a course of study (EDUCATION) or a job (CAREER). The server and Realm
 * store it by name; getType() gives that name and valueOf(name) reads it back.
 */
public enum EnquiryType {
    EDUCATION, CAREER;

    public String getType() {
        return name();
    }
}
