/*
 * Persists one recent search as a Realm object: the searched skill text, a search type string,
 * optional program and stream category records and a selected profession. Identity rests on
 * searchId alone. It is the Realm primary key and the only input to equals and hashCode, so two
 * instances with the same id compare equal whatever their other fields hold. The copy constructor
 * builds a new instance from an existing one, field by field.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.response.Profession;

import java.util.Objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Model class to maintain user recent search list
 */
public class RealmRecentSearch extends RealmObject {

    /**
     * Primary key, so stored records need distinct values; it is also the sole input to equals and
     * hashCode.
     */
    @PrimaryKey
    public long            searchId;
    public String          skill;
    public String          searchType;
    public RealmSkillCategoryInfo programSkillCategory;
    public RealmSkillCategoryInfo streamSkillCategory;
    public Profession selectedProfession;

    public RealmRecentSearch() {
    }

    public RealmSkillCategoryInfo getProgramSkillCategory() {
        return programSkillCategory;
    }

    public long getSearchId() {
        return searchId;
    }

    public String getSearchType() {
        return searchType;
    }

    public Profession getSelectedProfession() {
        return selectedProfession;
    }

    public String getSkill() {
        return skill;
    }

    public RealmSkillCategoryInfo getStreamSkillCategory() {
        return streamSkillCategory;
    }

    public void setProgramSkillCategory(RealmSkillCategoryInfo programSkillCategory) {
        this.programSkillCategory = programSkillCategory;
    }

    public void setSearchId(long searchId) {
        this.searchId = searchId;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSelectedProfession(Profession selectedProfession) {
        this.selectedProfession = selectedProfession;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setStreamSkillCategory(RealmSkillCategoryInfo streamSkillCategory) {
        this.streamSkillCategory = streamSkillCategory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes rather than using instanceof before the id check.
        if (o == null || getClass() != o.getClass()) return false;
        RealmRecentSearch that = (RealmRecentSearch) o;
        return searchId == that.searchId;
    }

    @Override
    public int hashCode() {
        // Hashes only searchId to stay consistent with equals; for example, two records with id 7
        // but different skill text hash alike and compare equal.
        return Objects.hash(searchId);
    }

    @Override
    public String toString() {
        return "RealmRecentSearch{" +
                "searchId=" + searchId +
                ", skill='" + skill + '\'' +
                ", searchType='" + searchType + '\'' +
                ", programSkillCategory=" + programSkillCategory +
                ", streamSkillCategory=" + streamSkillCategory +
                ", selectedProfession=" + selectedProfession +
                '}';
    }

    /**
     * Assigns the source's nested category and profession objects directly instead of constructing
     * new ones, so both instances refer to the same nested objects.
     */
    public RealmRecentSearch(RealmRecentSearch that) {
        this.searchId               = that.getSearchId();
        this.skill                  = that.getSkill();
        this.searchType             = that.getSearchType();
        this.programSkillCategory   = that.getProgramSkillCategory();
        this.streamSkillCategory    = that.getStreamSkillCategory();
        this.selectedProfession     = that.getSelectedProfession();
    }
}
