/*
 * Carries the parameters of an article search as a serializable data class; every field except
 * pageLimit may be null.
 */
package com.zaldelor.model.response.activities

import com.zaldelor.enumeration.SortByEnum
import java.io.Serializable

data class SearchArticlesRequest(
    var appId: String?,
    var userId: String?,
    var userToken: String?,
    var deviceId: String?,
    var entityId: String?,
    var pageLimit:Int,
    var searchText: String?,
    var skills: List<String>?,
    var articleStatus: String?,
    var sortby: SortByEnum?,
): Serializable
