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
        // their text or time. remarkBy must be set first, or this throws NullPointerException.
        return this.remarkBy.equals(remarkInfo.remarkBy);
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
        // This has the same precondition as equals: a null remarkBy throws NullPointerException.
        return this.remarkBy.hashCode();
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
