/*
 * Serializable page of skills: a total count, a nullable next-page URL and a mutable, nullable
 * skill list.
 */
package com.zaldelor.`model`.`object`

import java.io.Serializable

data class GetSkillsListResponse(var count: Long, var nextPageURL: String?, var skills: ArrayList<Skill>?) :
    Serializable
