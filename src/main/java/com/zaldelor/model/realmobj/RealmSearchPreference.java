/*
 * Stores one set of search filters per search type string, which is the Realm primary key: two
 * skill lists and optional level and stream categories. Callers pass domain Skill sets and
 * SkillCategoryInfo values to the register methods, which turn them into new RealmSkill and
 * RealmSkillCategoryInfo records. The getUpdated methods convert them back the other way. The
 * plain setters and getters exchange the Realm types directly, and the copy constructor
 * deep-copies another preference after starting from empty lists and null categories, as every
 * constructor does.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.object.Skill;
import com.zaldelor.model.object.SkillCategoryInfo;

import java.util.HashSet;
import java.util.Set;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmSearchPreference extends RealmObject {

    public RealmList<RealmSkill>   programSkills;
    public RealmList<RealmSkill>   searchSkills;
    @PrimaryKey
    public String                  searchType;
    public RealmSkillCategoryInfo  levelCategory;
    public RealmSkillCategoryInfo  streamCategory;

    public RealmSearchPreference() {
        this.programSkills      = new RealmList<>();
        this.searchSkills       = new RealmList<>();
        this.levelCategory      = null;
        this.streamCategory     = null;
    }

    public RealmSkillCategoryInfo getLevelCategory() {
        return levelCategory;
    }

    public RealmList<RealmSkill> getProgramSkills() {
        return programSkills;
    }

    public RealmList<RealmSkill> getSearchSkills() {
        return searchSkills;
    }

    public String getSearchType() {
        return searchType;
    }

    public RealmSkillCategoryInfo getStreamCategory() {
        return streamCategory;
    }

    /**
     * Returns null when no level category is held; otherwise it builds a fresh SkillCategoryInfo,
     * which throws if the stored type string is not an enum constant name.
     */
    public SkillCategoryInfo getUpdatedLevelCategory() {
        return (levelCategory != null) ? levelCategory.getSkillCategoryInfo() : null;
    }

    /**
     * Converts each stored RealmSkill back to a Skill in a new set, and a null list yields an
     * empty set rather than null.
     */
    public Set<Skill> getUpdatedProgramSkills() {
        HashSet<Skill> skills = new HashSet<>();

        if (this.programSkills != null) {
            for (RealmSkill le : this.programSkills) {
                skills.add(le.getSkill());
            }
        }

        return skills;
    }

    public Set<Skill> getUpdatedSearchSkills() {
        HashSet<Skill> skills = new HashSet<>();

        if (this.searchSkills != null) {
            for (RealmSkill le : this.searchSkills) {
                skills.add(le.getSkill());
            }
        }

        return skills;
    }

    public SkillCategoryInfo getUpdatedStreamCategory() {
        return (streamCategory != null) ? streamCategory.getSkillCategoryInfo() : null;
    }

    /**
     * Null clears the category; otherwise a new RealmSkillCategoryInfo is built from the
     * argument's fields instead of keeping the argument itself.
     */
    public void registerLevelCategory(SkillCategoryInfo levelCategory) {
        if (levelCategory != null) {
            this.levelCategory = new RealmSkillCategoryInfo(levelCategory);
        }
        else {
            this.levelCategory = null;
        }
    }

    public void registerProgramSkill(Set<Skill> skills) {
        // Recreates the list if a setter left it null, so the clear and addAll below never run on
        // null.
        if (this.programSkills == null) {
            this.programSkills = new RealmList<>();
        }

        // Clearing first makes this a replace, not a merge: registering {A} after {A, B} leaves
        // only A, and a null set leaves the list empty.
        this.programSkills.clear();
        this.programSkills.addAll(getRealmList(skills));
    }

    private RealmList<RealmSkill> getRealmList(Set<Skill> skills) {
        RealmList<RealmSkill> realmSkills = new RealmList<>();

        if (skills != null) {
            for (Skill le : skills) {
                realmSkills.add(new RealmSkill(le));
            }
        }

        return realmSkills;
    }

    public void registerSearchSkill(Set<Skill> skills) {
        if (this.searchSkills == null) {
            this.searchSkills = new RealmList<>();
        }

        this.searchSkills.clear();
        this.searchSkills.addAll(getRealmList(skills));
    }

    public void registerStreamCategory(SkillCategoryInfo streamCategory) {
        if (streamCategory != null) {
            this.streamCategory = new RealmSkillCategoryInfo(streamCategory);
        }
        else {
            this.streamCategory = null;
        }
    }

    public void setLevelCategory(RealmSkillCategoryInfo levelCategory) {
        this.levelCategory = levelCategory;
    }

    public void setProgramSkills(RealmList<RealmSkill> programSkills) {
        this.programSkills = programSkills;
    }

    public void setSearchSkills(RealmList<RealmSkill> searchSkills) {
        this.searchSkills = searchSkills;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setStreamCategory(RealmSkillCategoryInfo streamCategory) {
        this.streamCategory = streamCategory;
    }

    public RealmSearchPreference(String searchType) {
        this.programSkills      = new RealmList<>();
        this.searchSkills       = new RealmList<>();
        this.levelCategory      = null;
        this.streamCategory     = null;

        this.setSearchType(searchType);
    }

    /**
     * Copy Constructor to deep copy realm object
     * @param that  reference of the RealmSearchPreference
     */
    public RealmSearchPreference(RealmSearchPreference that) {
        this.programSkills      = new RealmList<>();
        this.searchSkills       = new RealmList<>();
        this.levelCategory      = null;
        this.streamCategory     = null;

        this.setSearchType(that.getSearchType());

        // Iterates the source lists directly, so both must be non-null; each element becomes a new
        // RealmSkill instead of sharing the source's.
        for (RealmSkill le : that.getProgramSkills()) {
            this.getProgramSkills().add(new RealmSkill(le));
        }

        for (RealmSkill le : that.getSearchSkills()) {
            this.getSearchSkills().add(new RealmSkill(le));
        }

        // Categories are copied only when present, leaving the constructor's null in place
        // otherwise.
        if (that.getLevelCategory() != null) {
            this.setLevelCategory(new RealmSkillCategoryInfo(that.getLevelCategory()));
        }

        if (that.getStreamCategory() != null) {
            this.setStreamCategory(new RealmSkillCategoryInfo(that.getStreamCategory()));
        }
    }
}
