/*
 * Describes one facility by name, icon link and an availability flag, as a serializable bean. It
 * can be built empty and filled through setters, or built whole through the three-argument
 * constructor.
 */
package com.zaldelor.model.response.business;

import java.io.Serializable;

public class BusinessFacility implements Serializable {

    public String facility;
    public String facilityIconURL;
    /**
     * A primitive boolean, so an instance made with the no-argument constructor reports false
     * until it is set.
     */
    public boolean available;

    public BusinessFacility() {
    }

    /**
     * Assigns the arguments in order to facility, facilityIconURL and available. Swapping the two
     * strings still compiles but stores the name as the icon link.
     */
    public BusinessFacility(final String facility, final String facilityIconURL, final boolean available) {
        this.facility = facility;
        this.facilityIconURL = facilityIconURL;
        this.available = available;
    }

    public String getFacility() {
        return facility;
    }

    public String getFacilityIconURL() {
        return facilityIconURL;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public void setFacilityIconURL(String facilityIconURL) {
        this.facilityIconURL = facilityIconURL;
    }

    public String toString() {

        StringBuilder sb = new StringBuilder("BusinessFacility{");
        sb.append("facility='").append(facility).append('\'');
        sb.append(", facilityIconURL='").append(facilityIconURL).append('\'');
        sb.append(", available=").append(available);
        sb.append('}');
        return sb.toString();
    }
}
