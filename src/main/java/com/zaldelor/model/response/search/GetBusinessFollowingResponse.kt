/*
 * Holds one deserialized page of followed businesses with its total count, next-page link and
 * tracking id; every field is mutable and stays zero or null until set.
 */
package com.zaldelor.model.response.search

import com.zaldelor.model.response.business.BusinessFollowNode
import java.io.Serializable

class GetBusinessFollowingResponse : Serializable {


    var count: Int = 0
    var nextPageURL: String? = null
    var businesses: ArrayList<BusinessFollowNode>? = null
    var trackingId: String? = null

    /**
     * A null field prints as the word null, and businesses prints through the list's own toString.
     */
    override fun toString(): String {
        return "GetBusinessFollowingResponse{" +
                "count=" + count +
                ", nextPageURL='" + nextPageURL + '\''.toString() +
                ", businesses=" + businesses +
                ", trackingId=" + trackingId +
                '}'.toString()
    }
}
