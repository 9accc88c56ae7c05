/*
 * Ranking record for a business: rank and rankYear are nullable yet default to 0, beside category
 * and source strings.
 */
package com.zaldelor.model.response

import java.io.Serializable

data class BusinessRankInfo(
        var rank: Int? = 0,
        var rankCategory: String = "",
        var rankSource: String = "",
        var rankYear: Int? = 0,
        var skillCategory: String = "",
        var skillCategoryId: String = "",
        var surveySource: String = ""
) : Serializable
