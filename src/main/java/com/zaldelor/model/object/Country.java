/*
 * Serializable description of a country, built in one step by the six-argument constructor, with
 * every field still writable through setters and public access. Equality and hashing use
 * countryCode only, so a set or map keyed on Country keeps one entry per code even when names
 * differ.
 */
package com.zaldelor.model.object;

import java.io.Serializable;

public class Country implements Serializable {
    
    /**
     * All six values are kept as strings, including the min and max digit fields; nothing here
     * parses them or checks a range.
     */
    public String
            countryBeginWith, countryCode, countryMaxDigit, countryMinDigit,
            countryName, countryPrefix;

    /**
     * Arguments are assigned in the order given with no null or format checks, so a caller who
     * swaps two of the string arguments is not caught.
     */
    public Country(String countryBeginWith, String countryCode, String countryMaxDigit,
            String countryMinDigit, String countryName, String countryPrefix) {
        this.countryBeginWith = countryBeginWith;
        this.countryCode = countryCode;
        this.countryMaxDigit = countryMaxDigit;
        this.countryMinDigit = countryMinDigit;
        this.countryName = countryName;
        this.countryPrefix = countryPrefix;
    }
    
    @Override
    public boolean equals(Object object) {
        // Self check
        if(this == object) {
            return true;
        } else if(null == object || Country.class != object.getClass()) {
            return false;
        }
        Country country = (Country) object;
        // Negated form of a null-safe compare. With this code "IN" and the other "IN", the inner
        // test yields false and the result is true. With this code null and the other non-null,
        // the inner test yields true and the result is false.
        return !(null != this.countryCode ? !this.countryCode.equals(country.countryCode) : null != country.countryCode);
    }

    public String getCountryBeginWith() {
        return this.countryBeginWith;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCountryMaxDigit() {
        return this.countryMaxDigit;
    }

    public String getCountryMinDigit() {
        return this.countryMinDigit;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public String getCountryPrefix() {
        return this.countryPrefix;
    }
    
    @Override
    public int hashCode() {
        // Matches equals by hashing countryCode alone, giving 0 when it is null.
        return (null != this.countryCode ? this.countryCode.hashCode() : 0);
    }

    public void setCountryBeginWith(String countryBeginWith) {
        this.countryBeginWith = countryBeginWith;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryMaxDigit(String countryMaxDigit) {
        this.countryMaxDigit = countryMaxDigit;
    }

    public void setCountryMinDigit(String countryMinDigit) {
        this.countryMinDigit = countryMinDigit;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryPrefix(String countryPrefix) {
        this.countryPrefix = countryPrefix;
    }

    @Override
    public String toString() {
        return new StringBuilder("Country{")
                .append("countryBeginWith='").append(this.countryBeginWith).append('\'')
                .append(", countryName='").append(this.countryName).append('\'')
                .append(", countryCode='").append(this.countryCode).append('\'')
                .append(", countryPrefix='").append(this.countryPrefix).append('\'')
                .append(", countryMinDigit='").append(this.countryMinDigit).append('\'')
                .append(", countryMaxDigit='").append(this.countryMaxDigit).append('\'')
                .append('}')
                .toString();
    }
}
