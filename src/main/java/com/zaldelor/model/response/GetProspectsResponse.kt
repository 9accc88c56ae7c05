/*
 * Carries one page of prospects with the total count and the next page's URL, as a Serializable
 * value.
 */
package com.zaldelor.model.response

import java.io.Serializable

data class GetProspectsResponse(
    var count: Long,
    var nextPageURL: String,
    // A null entry is the list's loading row (ProspectAdapter).
    var prospects: ArrayList<Prospect?>
): Serializable{
    /**
     * Equality needs count, next-page URL and list to match; the list compares element by element,
     * null loading rows included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetProspectsResponse) return false
        if (count != other.count) return false
        if (nextPageURL != other.nextPageURL) return false
        if (prospects != other.prospects) return false
        return true
    }

    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + (nextPageURL?.hashCode() ?: 0)
        result = 31 * result + (prospects?.hashCode() ?: 0)
        return result
    }
}
