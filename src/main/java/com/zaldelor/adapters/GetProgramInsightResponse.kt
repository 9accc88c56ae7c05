package com.zaldelor.adapters

import java.io.Serializable
import java.util.ArrayList

/**
 * This is the data class of one single GetProgramInsightResponse
 */


data class GetProgramInsightResponse
/**
 * count must always be given. A null programInsights differs from an empty list; ProgramInsight
 * and ArrayList are both Serializable.
 */
constructor(var count: Long,
            var nextPageURL : String?,
            var programInsights : ArrayList<ProgramInsight>?
    )

    : Serializable {

    override fun toString() = "GetProgramInsightResponse(count=$count, nextPageURL=$nextPageURL, programInsights=$programInsights)"

}
