/*
 * Holds one page of sponsored insights: a count, a nullable next-page URL and a nullable list of
 * SponsoredInsight.
 */
package com.zaldelor.adapters

import java.io.Serializable
import java.util.ArrayList

/**
 * This is the data class of one single GetSponsoredInsightResponse
 */


data class GetSponsoredInsightResponse
constructor(var count: Long,
            var nextPageURL : String?,
            var sponsoredInsight : ArrayList<SponsoredInsight>?
    )

    : Serializable {

    // A null list prints as "null".
    override fun toString() = "GetSponsoredInsightResponse(count=$count, nextPageURL=$nextPageURL, sponsoredInsight=$sponsoredInsight)"

}
