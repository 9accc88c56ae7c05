package com.zaldelor.model.object;

/**
 * Review state of something a user submitted (a preference, an article). Stored and sent by
 * name; getType() gives that name and valueOf(name) reads it back.
 */
public enum VerificationStatusEnum {
    PENDING, VERIFIED, DECLINED;

    public String getType() {
        return name();
    }
}
