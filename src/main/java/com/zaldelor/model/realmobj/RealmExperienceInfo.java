/*
 * Persists one work-experience entry in Realm and converts it to and from the ExperienceInfo
 * response model. The two-argument constructor copies seven values from an ExperienceInfo and tags
 * them with the owning professionId, and getExperienceInfoObj builds a fresh ExperienceInfo from
 * the stored values. The plain getters and setters wrap the realmGet$/realmSet$ accessors so
 * managed proxies read and write the database. professionId exists only on this side of the
 * conversion: it is stored but never copied back out.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.ExperienceInfo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxyInterface;

public class RealmExperienceInfo extends RealmObject implements com_zaldelor_model_realmobj_RealmExperienceInfoRealmProxyInterface {


    /**
     * Set only from the constructor argument or setProfessionId, never read from an
     * ExperienceInfo.
     */
    public String professionId;
    /**
     * Realm keys rows of this class by id, so each stored entry needs a distinct id, taken from
     * ExperienceInfo.getId() in the constructor.
     */
    @PrimaryKey
    public String id;
    public String designation;
    public String firmName;
    public String firmId;
    public String description;
    /**
     * Copied unchanged in both directions with no unit conversion or range check; a row built with
     * the no-argument constructor and never set reads 0 for both dates.
     */
    public long fromDate;
    public long toDate;


    public String getDescription() {

        return realmGet$description();
    }

    public String getDesignation() {
        return realmGet$designation();
    }

    /**
     * Returns a new, detached ExperienceInfo on each call, so changing it does not touch this
     * Realm row; professionId is left out of the copy.
     */
    public ExperienceInfo getExperienceInfoObj(){
        ExperienceInfo experienceInfo = new ExperienceInfo();
        experienceInfo.setId(realmGet$id());
        experienceInfo.setDesignation(realmGet$designation());
        experienceInfo.setFirmName(realmGet$firmName());
        experienceInfo.setFirmId(realmGet$firmId());
        experienceInfo.setDescription(realmGet$description());
        experienceInfo.setFromDate(realmGet$fromDate());
        experienceInfo.setToDate(realmGet$toDate());
        return experienceInfo;
    }

    public String getFirmId() {
        return realmGet$firmId();
    }

    public String getFirmName() {
        return realmGet$firmName();
    }

    public long getFromDate() {
        return realmGet$fromDate();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getProfessionId() {
        return realmGet$professionId();
    }

    public long getToDate() {
        return realmGet$toDate();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setDesignation(String designation) {
        realmSet$designation(designation);
    }

    public void setFirmId(String firmId) {
        realmSet$firmId(firmId);
    }

    public void setFirmName(String firmName) {
        realmSet$firmName(firmName);
    }

    public void setFromDate(long fromDate) {
        realmSet$fromDate(fromDate);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setProfessionId(String professionId) {
        realmSet$professionId(professionId);
    }

    public void setToDate(long toDate) {
        realmSet$toDate(toDate);
    }

    public RealmExperienceInfo(){
        // managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * experienceInfo must not be null, and nothing checks its id before it becomes the primary
     * key.
     */
    public RealmExperienceInfo(String professionId, ExperienceInfo experienceInfo){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$professionId(professionId);
        realmSet$id(experienceInfo.getId());
        realmSet$designation(experienceInfo.getDesignation());
        realmSet$firmName(experienceInfo.getFirmName());
        realmSet$firmId(experienceInfo.getFirmId());
        realmSet$description(experienceInfo.getDescription());
        realmSet$fromDate(experienceInfo.getFromDate());
        realmSet$toDate(experienceInfo.getToDate());
    }
    /**
     * These accessor bodies work on the plain fields; for an unmanaged instance those fields are
     * all the storage there is.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$designation() {
        return designation;
    }

    @Override
    public String realmGet$firmId() {
        return firmId;
    }

    @Override
    public String realmGet$firmName() {
        return firmName;
    }

    @Override
    public long realmGet$fromDate() {
        return fromDate;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$professionId() {
        return professionId;
    }

    @Override
    public long realmGet$toDate() {
        return toDate;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$designation(String designation) {
        this.designation = designation;
    }

    @Override
    public void realmSet$firmId(String firmId) {
        this.firmId = firmId;
    }

    @Override
    public void realmSet$firmName(String firmName) {
        this.firmName = firmName;
    }

    @Override
    public void realmSet$fromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$professionId(String professionId) {
        this.professionId = professionId;
    }

    @Override
    public void realmSet$toDate(long toDate) {
        this.toDate = toDate;
    }
}
