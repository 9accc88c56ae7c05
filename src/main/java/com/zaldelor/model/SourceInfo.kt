/*
 * Describes where an item came from by numeric id, name, link, icon and a Long time, and prints
 * its string fields in quotes.
 */
package com.zaldelor.model

import java.io.Serializable

data class SourceInfo(
    var sourceId: Long = 0,
    var source: String? = "",
    var sourceLink: String? = "",
    var sourceIcon: String? = "",
    var sourceTime: Long = 0
): Serializable {
    override fun toString(): String {
        return "SourceInfo(sourceId=" +
                "$sourceId, source='$source', sourceLink='$sourceLink', sourceIcon='$sourceIcon', sourceTime=$sourceTime)"
    }
}
