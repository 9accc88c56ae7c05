/*
 * Holds one activity's insight as nullable strings that default to "", including its impression
 * and click totals kept as text, and is Serializable so it can travel in a Bundle or Intent.
 * toString lists every field by name.
 */
package com.zaldelor.adapters

import java.io.Serializable

/**
 * This is the data class of one single ActivityInsight
 */


data class ActivityInsight
constructor(var activityImage : String? = "",
            var activityHeading : String? = "",
            var activitySubHeading  : String? = "",
            var activityPostedTime : String? = "",
            var activityPostedDate : String? = "",
            var totalImpression: String? = "",
            var totalClicks: String? = "")
    : Serializable {

    // Overrides the generated toString and prints activitySubHeading first, so the field order
    // differs from the constructor order.
    override fun toString(): String {
        val sb = StringBuilder()
            .append("ActivityInsight(")
            .append("activitySubHeading='$activitySubHeading', ")
            .append("activityImage='$activityImage', " )
            .append("activityHeading='$activityHeading', " )
            .append("activityPostedTime='$activityPostedTime', ")
            .append("activityPostedDate='$activityPostedDate', ")
            .append("totalImpression='$totalImpression', ")
            .append("totalClicks='$totalClicks')")
        return sb.toString()
    }
}
