/*
 * Holds a program's name with its impression and click totals as nullable strings that default to
 * "", and is Serializable for passing in Bundles.
 */
package com.zaldelor.adapters

import java.io.Serializable

/**
 * This is the data class of one single ProgramInsight
 */


data class ProgramInsight
constructor(var programName: String? = "",
            var totalImpression: String? = "",
            var totalClicks: String? = ""
)
    : Serializable {

    // Prints the fields in constructor order, each wrapped in single quotes.
    override fun toString(): String {
        val sb = StringBuilder()
            .append("ProgramInsight(")
            .append("programName='$programName', ")
            .append("totalImpression='$totalImpression', ")
            .append("totalClicks='$totalClicks')")
        return sb.toString()
    }
}
