/*
 * Wraps one page of AlertInfo entries together with an unReadCount and a nextPageURL string; all
 * three are set independently, and nothing here ties unReadCount to the size of alerts.
 */
package com.zaldelor.model.response;

import java.io.Serializable;
import java.util.List;

public class GetAlertsResponse implements Serializable {
 
    public List<AlertInfo> alerts;
    
    public String nextPageURL;
    
    public long unReadCount;

    public List<AlertInfo> getAlerts() {
        return alerts;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public long getUnReadCount() {
        return unReadCount;
    }

    public void setAlerts(List<AlertInfo> alerts) {
        this.alerts = alerts;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    public void setUnReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }

    @Override
    public String toString() {
        return "GetAlertsResponse{"
                + "alerts=" + alerts
                + ", nextPageURL='" + nextPageURL + '\''
                + '}';
    }
    
    
}
