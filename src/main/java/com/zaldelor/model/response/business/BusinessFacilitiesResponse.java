/*
 * Groups a list of facility entries under a single facility type, as a serializable bean with
 * public fields and accessors. It defines no equals or hashCode, so two instances are equal only
 * when they are the same object.
 */
package com.zaldelor.model.response.business;

import com.zaldelor.enumeration.FacilityTypeEnum;

import java.io.Serializable;
import java.util.List;

public class BusinessFacilitiesResponse implements Serializable {

    public List<BusinessFacility> facilities;
    public FacilityTypeEnum facilityType;

    public List<BusinessFacility> getFacilities() {
        return facilities;
    }

    public FacilityTypeEnum getFacilityType() {
        return facilityType;
    }

    public void setFacilities(List<BusinessFacility> facilities) {
        this.facilities = facilities;
    }

    public void setFacilityType(FacilityTypeEnum facilityType) {
        this.facilityType = facilityType;
    }

    public String toString() {

    StringBuilder sb = new StringBuilder("BusinessFacilitiesResponse{");
        // The list prints each element through BusinessFacility.toString, and a null list prints
        // as facilities=null.
        sb.append("facilities=").append(facilities);
    sb.append(", facilityType=").append(facilityType);
    sb.append('}');
    return sb.toString();
}
}
