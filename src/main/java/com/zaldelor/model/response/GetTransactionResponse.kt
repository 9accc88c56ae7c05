/*
 * Carries one page of transactions and the next page's URL, both nullable, as a Serializable
 * value.
 */
package com.zaldelor.model.response

import java.io.Serializable

data class GetTransactionResponse(
    var transactions: ArrayList<Transaction>?,
    var nextPageURL: String?
): Serializable{
    override fun toString(): String {
        return "GetTransactionResponse(transactions=$transactions, nextPageURL='$nextPageURL')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTransactionResponse) return false
        if (transactions != other.transactions) return false
        if (nextPageURL != other.nextPageURL) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list or URL hashes as 0, and fields fold in with 31, e.g. list hash 5 and URL
        // hash 7 give 162.
        var result = transactions?.hashCode() ?: 0
        result = 31 * result + (nextPageURL?.hashCode() ?: 0)
        return result
    }
}
