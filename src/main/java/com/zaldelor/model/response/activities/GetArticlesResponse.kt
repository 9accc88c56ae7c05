package com.zaldelor.model.response.activities

import java.io.Serializable
import java.util.ArrayList

/**
 * count is given separately from the list, and nextPageURL and articles may both be null.
 */
data class GetArticlesResponse(
  val count: Long,
  var nextPageURL: String?,
  var articles: ArrayList<Article>?
) : Serializable {

  override fun toString(): String {
    return "GetArticlesResponse(count=$count, nextPageURL=$nextPageURL, articles=$articles)"
  }
}
