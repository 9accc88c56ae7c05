/*
 * Wraps the country list in one public field with plain accessors. The getter returns the stored
 * list itself, which is null until set.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.object.Country;
import java.io.Serializable;
import java.util.List;

/**
 * The countries a business can be listed in.
 */
public class CountryResponse implements Serializable {

    public List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }
}
