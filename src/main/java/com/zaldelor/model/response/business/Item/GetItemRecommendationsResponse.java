/*
 * Pairs a list of ItemParamInfo entries with a flag for whether the user has rated, as a
 * serializable bean.
 */
package com.zaldelor.model.response.business.Item;

import java.io.Serializable;
import java.util.List;

public class GetItemRecommendationsResponse implements Serializable {

    public List<ItemParamInfo> params;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false; assigning a null
     * getHasUserRated() to a boolean throws NullPointerException.
     */
    public Boolean hasUserRated;

    public List<ItemParamInfo> getParams() {
        return params;
    }

    public void setParams(List<ItemParamInfo> params) {
        this.params = params;
    }

    public Boolean getHasUserRated() {
        return hasUserRated;
    }

    public void setHasUserRated(Boolean hasUserRated) {
        this.hasUserRated = hasUserRated;
    }

    @Override
    public String toString() {
        return new StringBuilder("GetItemRecommendationsResponse{")
                .append("params=").append(params)
                .append(", hasUserRated=").append(hasUserRated)
                .append('}')
                .toString();
    }
}
