package com.zaldelor.model

import java.io.Serializable

/**
 * One page of jobs: the total count, the URL of the next page ("" when there is none) and the
 * jobs of this page. Lists that page through it keep a null at the end while a page loads.
 */
data class GetJobsResponse(
    var count: Long,
    var nextPageURL: String,
    var jobs: MutableList<JobInfo?>
) : Serializable
