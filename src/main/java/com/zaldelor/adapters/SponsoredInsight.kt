package com.zaldelor.adapters

import java.io.Serializable

/**
 * This is the data class of one single SponsoredInsight
 */


data class SponsoredInsight
/**
 * Every field is nullable but defaults to "", so omitted fields are empty strings while an
 * explicit null stays null. Counts, dates and times are kept as text.
 */
constructor(var sponsoredImage : String? = "",
            var sponsoredHeading : String? = "",
            var sponsoredSubHeading : String? = "",
            var sponsoredPostedTime : String? = "",
            var sponsoredPostedDate : String? = "",
            var totalImpression: String? = "",
            var totalClicks: String? = "")
    : Serializable
