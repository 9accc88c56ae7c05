package com.zaldelor.adapters

import java.io.Serializable
import java.util.ArrayList

/**
 * This is the data class of one single GetActivityInsightResponse
 */


data class GetActivityInsightResponse
/**
 * count has no default and must be given. A null activityInsight is distinct from an empty list.
 * Both element and list types are Serializable.
 */
constructor(var count: Long,
            var nextPageURL : String?,
            var activityInsight : ArrayList<ActivityInsight>?
    )

    : Serializable {

    override fun toString() = "GetActivityInsightResponse(count=$count, nextPageURL=$nextPageURL, activityInsight=$activityInsight)"

}
