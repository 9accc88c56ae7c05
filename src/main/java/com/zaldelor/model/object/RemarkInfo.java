package com.zaldelor.model.object;

import java.io.Serializable;

public class RemarkInfo implements Serializable {
    
    public ProfileNode remarkBy;
    public String remark;
    public long remarkDateTime;

    @Override
    public boolean equals(Object object) {
        if(this == object) return true; 
        
        if(null == object || RemarkInfo.class != object.getClass()) return false;
        RemarkInfo remarkInfo = (RemarkInfo) object;
        
        // Equality rests on the author alone, so two remarks by the same node are equal whatever
        // their text or time. Two remarks with no author set are equal to each other.
        return this.remarkBy == null ? remarkInfo.remarkBy == null : this.remarkBy.equals(remarkInfo.remarkBy);
    }

    public String getRemark() {
        return this.remark;
    }

    public ProfileNode getRemarkBy() {
        return this.remarkBy;
    }
    
    public long getRemarkDateTime() {
        return this.remarkDateTime;
    }
    
    @Override
    public int hashCode() {
        // This rests on remarkBy as equals does; a null remarkBy hashes to 0.
        return this.remarkBy == null ? 0 : this.remarkBy.hashCode();
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    public void setRemarkBy(ProfileNode remarkBy) {
        this.remarkBy = remarkBy;
    }
    
    public void setRemarkDateTime(long remarkDateTime) {
        this.remarkDateTime = remarkDateTime;
    }
}
