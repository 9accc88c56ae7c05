/*
 * Holds one page of RemarkInfo entries with a count and a nextPageURL string, all set separately.
 * It declares no toString, so printing it yields Object's class-name-and-hash form rather than the
 * field values.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.object.RemarkInfo;

import java.io.Serializable;
import java.util.List;

public class GetRemarksResponse implements Serializable {
  
    public String nextPageURL;
  
    public long count;
    
    public List<RemarkInfo> remarks;
    
    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<RemarkInfo> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<RemarkInfo> remarks) {
        this.remarks = remarks;
    }
}
