/*
 * Realm-persisted, serializable profession entry whose identity rests only on professionTypeId:
 * hashCode and equals both read that id, while the type name, icon and checked flag hold display
 * state that never affects equality.
 */
package com.zaldelor.model.response;

import io.realm.RealmObject;

import java.io.Serializable;

public class Profession extends RealmObject implements Serializable {
    public String professionTypeId;
    public String professionType;
    /**
     * Starts as false for each new instance; within this class only setChecked changes it.
     */
    public boolean isChecked = false;
    public String professionIcon;

    public void setProfessionTypeId(String professionTypeId) {
        this.professionTypeId = professionTypeId;
    }

    public String getProfessionTypeId() {
        return professionTypeId;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public String getProfessionType() {
        return professionType;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setProfessionIcon(String professionIcon) {
        this.professionIcon = professionIcon;
    }

    public String getProfessionIcon() {
        return professionIcon;
    }

    // HASH CODE
    @Override
    public int hashCode() {
        // Needs a non-null professionTypeId. It reads the id through the getter, the same way
        // equals does.
        return this.getProfessionTypeId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Profession)) {
            return false;
        }

        Profession profession = (Profession) obj;
        // Two entries with the same type id are equal even if only one is checked, so adding both
        // to a HashSet keeps just the first.
        return this.getProfessionTypeId().equals(profession.getProfessionTypeId());
    }

    @Override
    public String toString() {
        return "Profession{" +
                "professionTypeId='" + professionTypeId + '\'' +
                ", professionType='" + professionType + '\'' +
                ", isChecked=" + isChecked +
                ", professionIcon='" + professionIcon + '\'' +
                '}';
    }
}
