package com.zaldelor.model.response.activities

import java.io.Serializable
import java.util.ArrayList

/**
 * count is given separately from the list. The adapters keep a null entry in articles as their
 * loading row, and an empty nextPageURL marks the last page.
 */
data class GetArticlesResponse(
  val count: Long,
  var nextPageURL: String,
  var articles: ArrayList<Article?>
) : Serializable {

  override fun toString(): String {
    return "GetArticlesResponse(count=$count, nextPageURL=$nextPageURL, articles=$articles)"
  }
}
