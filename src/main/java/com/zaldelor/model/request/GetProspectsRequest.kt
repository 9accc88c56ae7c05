/*
 * Holds the serializable conditions for fetching prospects: caller identity strings, a page limit,
 * nullable location, program mode, exam and program filters, and a prospect type defaulting to
 * ALL.
 */
package com.zaldelor.model.request

import com.zaldelor.enumeration.ProgramModeEnum
import com.zaldelor.enumeration.ProspectTypeEnum
import com.zaldelor.model.`object`.PlaceInfo

import java.io.Serializable

/**
 * 가져오기 요청하는 Prospect의 조건
 */
data class GetProspectsRequest (
        var appId: String = "",
        var userId: String = "",
        var userToken: String = "",
        var businessId: String = "",
        var pageLimit: Int = 0,
        var locationFilter: PlaceInfo? = null,                  // location filter
        var programModeFilter: ProgramModeEnum? = null,
        var examFilter: String? = null,                         // 시험
        var programFilter: String? = null,                      // Course
        var prospectType: ProspectTypeEnum = ProspectTypeEnum.ALL
) : Serializable {

    // prospectType is not part of the text form
    override fun toString(): String {
        // Follows the generated data-class format in declaration order, but equals and hashCode
        // still compare every constructor property, including the one left out here.
        return "GetProspectsRequest(appId='$appId', userId='$userId', userToken='$userToken', businessId='$businessId', pageLimit=$pageLimit, locationFilter=$locationFilter, programModeFilter=$programModeFilter, examFilter=$examFilter, programFilter=$programFilter)"
    }
}
