/*
 * Holds whether promotion is enabled together with a Long promoteDateTime, as a Serializable
 * value.
 */
package com.zaldelor.model.response

import java.io.Serializable

data class PromoteInfo(
    val enablePromote: Boolean,
    val promoteDateTime: Long
): Serializable{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoteInfo) return false
        if (enablePromote != other.enablePromote) return false
        if (promoteDateTime != other.promoteDateTime) return false
        return true
    }

    override fun hashCode(): Int {
        // The flag counts as 1 or 0 before the time folds in, e.g. true with time hash 4 gives 35.
        var result = if (enablePromote) 1 else 0
        result = 31 * result + promoteDateTime.hashCode()
        return result
    }
}
