/*
 * Holds one skill together with the viewer's follow and like state, and is Serializable so an
 * instance can be passed around whole. The secondary constructors fill every field they do not
 * take with defaults. Equality and hashing rest on skillId alone.
 */
package com.zaldelor.model.`object`

import com.zaldelor.enumeration.SkillTypeEnum
import java.io.Serializable

data class Skill(
    var skillId: String = "",
    var skillName: String = "",
    val skillType: SkillTypeEnum? = null,
    val skillSynonyms: MutableList<String> = mutableListOf(),
    val skillKeywords: MutableList<String> = mutableListOf(),
    var followStatus: Boolean = false,
    var likeCount: Long = 0,
    var likeStatus: Boolean = false,
    var likeProfilePics: MutableList<String?> = mutableListOf()
) : Serializable{
    /**
     * Takes keywords before synonyms, unlike the primary constructor, and swaps them back when
     * delegating, so callers must pass them in this order.
     */
    constructor(skillId: String, skillName: String, skillType: SkillTypeEnum?, skillKeywords: MutableList<String>, skillSynonyms: MutableList<String>)
            : this(skillId,skillName,skillType,skillSynonyms,skillKeywords,false,0,false, mutableListOf())
    constructor(skillId: String, skillName: String) : this(skillId,skillName,null,mutableListOf(),mutableListOf(),likeCount = 0,followStatus = false,likeStatus = false,likeProfilePics = mutableListOf())
    constructor(skillId: String) : this(skillId,"",null,mutableListOf(),mutableListOf(),likeCount = 0,followStatus = false,likeStatus = false,likeProfilePics = mutableListOf())
    constructor(skillId: String,skillName: String,skillType: SkillTypeEnum?, followStatus: Boolean) : this(skillId,skillName,skillType,mutableListOf(),mutableListOf(),likeCount = 0,followStatus = followStatus,likeStatus = false,likeProfilePics = mutableListOf())


    /**
     * Skills with the same skillId are equal even when names, like counts or statuses differ, so
     * sets and maps keep only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Skill) return false
        return skillId == other.skillId
    }

    override fun hashCode(): Int {
        return skillId.hashCode()
    }
}
