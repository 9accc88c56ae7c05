/*
 * Carries an edit to a business item as a serializable bean of public fields with matching getters
 * and setters. Its fields match CreateBusinessItemRequest by name and type, except that it adds
 * itemUniqueName and has no category or subcategory ids. Unset numbers read as 0 and unset
 * references as null.
 */
package com.zaldelor.model.request;

import com.zaldelor.enumeration.ProgramExamSystemEnum;
import com.zaldelor.enumeration.ProgramModeEnum;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The edited profile of a business item (a program): its type, name, info, features, price,
 * duration (days), keywords, exam skill ids, mode and exam system.
 */
public class UpdateItemRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    public String itemType;
    /**
     * A long, so an unset type id reads as 0; it sits beside the itemType text, and nothing here
     * keeps the two consistent.
     */
    public long itemTypeId;
    public String itemName;
    public String itemInfo;
    public String itemUniqueName;
    /**
     * Values are typed Object, so any kind fits; with Java serialization each value must itself be
     * Serializable, or writing the request throws NotSerializableException.
     */
    public Map<String, Object> itemFeatures;
    /**
     * A double is binary floating point, so a price like 0.1 is stored as the nearest binary
     * value, not exactly. priceCurrency names the unit, and nothing links the two beyond sitting
     * side by side.
     */
    public double itemPrice;
    public String priceCurrency;
    public Set<String> itemKeywords;
    /**
     * Reads 0 when unset, since a long defaults to 0.
     */
    public long itemDuration;
    /**
     * A List, unlike the itemKeywords Set, keeps order and allows the same skill id more than
     * once.
     */
    public List<String> skillIds;
    /**
     * Null until set, as are programExamSystem and every other reference field here.
     */
    public ProgramModeEnum programMode;
    public ProgramExamSystemEnum programExamSystem;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public long getItemTypeId() {
        return itemTypeId;
    }

    public void setItemTypeId(long itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getItemUniqueName() {
        return itemUniqueName;
    }

    public void setItemUniqueName(String itemUniqueName) {
        this.itemUniqueName = itemUniqueName;
    }

    public Map<String, Object> getItemFeatures() {
        return itemFeatures;
    }

    public void setItemFeatures(Map<String, Object> itemFeatures) {
        this.itemFeatures = itemFeatures;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public Set<String> getItemKeywords() {
        return itemKeywords;
    }

    public void setItemKeywords(Set<String> itemKeywords) {
        this.itemKeywords = itemKeywords;
    }

    public long getItemDuration() {
        return itemDuration;
    }

    public void setItemDuration(long itemDuration) {
        this.itemDuration = itemDuration;
    }

    public List<String> getSkillIds() {
        return skillIds;
    }

    public void setSkillIds(List<String> skillIds) {
        this.skillIds = skillIds;
    }

    public ProgramModeEnum getProgramMode() {
        return programMode;
    }

    public void setProgramMode(ProgramModeEnum programMode) {
        this.programMode = programMode;
    }

    public ProgramExamSystemEnum getProgramExamSystem() {
        return programExamSystem;
    }

    public void setProgramExamSystem(ProgramExamSystemEnum programExamSystem) {
        this.programExamSystem = programExamSystem;
    }
}
