/*
 * Serializable sponsor entry carrying a banner, title, description, an ActionTypeEnum with its
 * value, linked ids, an enabled flag and an impression counter. Identity is the sponsorId alone:
 * hashCode and equals ignore every other field, so raising the counter with incrementImpression
 * never moves an instance within a hash set. The class offers getters but no setters, so its
 * fields are filled through their public declarations.
 */
package com.zaldelor.model.response;

import com.zaldelor.enumeration.ActionTypeEnum;

import java.io.Serializable;
import java.util.Objects;

public class SponsorEntity implements Serializable {
    public String sponsorId;
    public String sponsorBanner;
    public String sponsorTitle;
    public String sponsorDescription;
    public ActionTypeEnum actionType;
    public String actionValue;
    public String businessId;
    public String itemId;
    public String criteriaId;
    public boolean sponsorEnabled;
    /**
     * Starts at zero; within this class only incrementImpression changes it.
     */
    public int sponsorImpression;

    public String getSponsorId() {
        return sponsorId;
    }

    public String getSponsorBanner() {
        return sponsorBanner;
    }

    public String getSponsorTitle() {
        return sponsorTitle;
    }

    public String getSponsorDescription() {
        return sponsorDescription;
    }

    public ActionTypeEnum getActionType() {
        return actionType;
    }

    public String getActionValue() { return actionValue; }

    public String getBusinessId() { return businessId; }

    public String getItemId() { return itemId; }

    public int getSponsorImpression() {
        return sponsorImpression;
    }

    public void incrementImpression() {
        // Adds one per call, so three calls on a fresh instance give 3.
        sponsorImpression = sponsorImpression + 1;
    }

    // HASH CODE
    @Override
    public int hashCode() { return (sponsorId != null) ? sponsorId.hashCode() : 0; }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // Demands the exact same class, so a subclass instance never equals a SponsorEntity, even
        // with the same sponsorId.
        if (obj == null || SponsorEntity.class != obj.getClass())
            return false;

        SponsorEntity sponsorEntity = (SponsorEntity) obj;
        // Objects.equals makes two null sponsorIds equal, which matches hashCode returning 0 for
        // null.
        return Objects.equals(sponsorId, sponsorEntity.sponsorId);
    }

    @Override
    public String toString() {
        return "SponsorEntity{" +
                "sponsorId='" + sponsorId + '\'' +
                ", sponsorBanner='" + sponsorBanner + '\'' +
                ", sponsorTitle='" + sponsorTitle + '\'' +
                ", sponsorDescription='" + sponsorDescription + '\'' +
                ", actionType=" + actionType +
                ", actionValue='" + actionValue + '\'' +
                ", businessId='" + businessId + '\'' +
                ", itemId='" + itemId + '\'' +
                ", criteriaId='" + criteriaId + '\'' +
                ", sponsorEnabled=" + sponsorEnabled +
                ", sponsorImpression=" + sponsorImpression +
                '}';
    }
}
