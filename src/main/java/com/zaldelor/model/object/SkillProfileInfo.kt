/*
 * Carries the full profile of one skill: descriptive text, categories, parent skills, similar
 * skills, eligibility skills, program settings and the viewer's follow state. Unlike Skill, its
 * equals and hashCode cover every field, so two profiles match only when all of their content
 * agrees. Its text form prints every field except similarSkills.
 */
package com.zaldelor.model.`object`

import java.io.Serializable

data class SkillProfileInfo(
    val skillId: String,
    val skillName: String,
    val skillType: String,
    val skillInfo: String,
    val skillInfoSource: String,
    val skillCategories: List<SkillCategoryInfo>,
    val skillParents: List<Skill>,
    val skillSynonyms: List<String>,
    val skillKeywords: List<String>,
    val programDuration: Int,
    val programEligibilityCategory: String,
    val programEligibilitySkills: List<Skill>,
    val skillSourceURLs: List<String>,
    val similarSkills: List<Skill>,
    var followStatus: Boolean,
    val published: Boolean
) : Serializable {

    // similarSkills is left out of the text form
    override fun toString(): String {
        return "SkillProfileInfo(skillId='$skillId', skillName='$skillName', skillType='$skillType', " +
                "skillInfo='$skillInfo', skillInfoSource='$skillInfoSource', skillCategories=$skillCategories, " +
                "skillParents=$skillParents, skillSynonyms=$skillSynonyms, skillKeywords=$skillKeywords, " +
                "programDuration=$programDuration, programEligibilityCategory='$programEligibilityCategory', " +
                "programEligibilitySkills=$programEligibilitySkills, skillSourceURLs=$skillSourceURLs, " +
                "followStatus=$followStatus, published=$published)"
    }

    /**
     * Lists are compared with their own equals, so order matters, and nested Skill entries match
     * on skillId alone. Two profiles whose parent skills differ only in name or like count
     * therefore still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SkillProfileInfo) return false

        return skillId == other.skillId && skillName == other.skillName
                && skillType == other.skillType && skillInfo == other.skillInfo
                && skillInfoSource == other.skillInfoSource
                && skillCategories == other.skillCategories
                && skillParents == other.skillParents
                && skillSynonyms == other.skillSynonyms
                && skillKeywords == other.skillKeywords
                && programDuration == other.programDuration
                && programEligibilityCategory == other.programEligibilityCategory
                && programEligibilitySkills == other.programEligibilitySkills
                && skillSourceURLs == other.skillSourceURLs
                && similarSkills == other.similarSkills
                && followStatus == other.followStatus
                && published == other.published
    }

    /**
     * Folds each field into the running value by multiplying by 31 and adding that field's hash,
     * in the same order that equals checks the fields, so equal profiles always produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = skillId.hashCode()
        result = 31 * result + skillName.hashCode()
        result = 31 * result + skillType.hashCode()
        result = 31 * result + skillInfo.hashCode()
        result = 31 * result + skillInfoSource.hashCode()
        result = 31 * result + skillCategories.hashCode()
        result = 31 * result + skillParents.hashCode()
        result = 31 * result + skillSynonyms.hashCode()
        result = 31 * result + skillKeywords.hashCode()
        // programDuration is an Int, so its value is added directly without hashing; for example,
        // a duration of 12 adds 12 after the multiply.
        result = 31 * result + programDuration
        result = 31 * result + programEligibilityCategory.hashCode()
        result = 31 * result + programEligibilitySkills.hashCode()
        result = 31 * result + skillSourceURLs.hashCode()
        result = 31 * result + similarSkills.hashCode()
        // Each Boolean adds 1 for true and 0 for false, so profiles that differ only in
        // followStatus or published get different hashes.
        result = 31 * result + (if (followStatus) 1 else 0)
        result = 31 * result + (if (published) 1 else 0)
        return result
    }
}
