/*
 * Loads the next page in MultipleEntitiesFollowActivity when the action fires, and kind chooses
 * which adapter supplies the next-page URL: 0 the institute adapter, 1 the programs adapter, 2 the
 * skills adapter. The target must be that activity, or the cast throws.
 */
package com.zaldelor.activities.profile

import app.callbacks2.ActionCallback

class FollowRefreshTask(private val kind: Int, private val target: Any) : ActionCallback {
    @Override
    override fun onAction() {
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    // Any kind other than 0, 1 or 2 ends in this exception.
                    throw NullPointerException()
                }
                val multipleEntitiesFollowActivity = this.target as MultipleEntitiesFollowActivity
                val skillFollowingAdapter = multipleEntitiesFollowActivity.skillFollowingAdapter
                MultipleEntitiesFollowActivity.loadNextPage(
                    multipleEntitiesFollowActivity,
                    skillFollowingAdapter?.skillsResponse?.nextPageURL
                )
                return
            }
            val multipleEntitiesFollowActivity = this.target as MultipleEntitiesFollowActivity
            MultipleEntitiesFollowActivity.loadNextPage(
                multipleEntitiesFollowActivity,
                multipleEntitiesFollowActivity.programsFollowingAdapter.nextPageUrl
            )
            return
        }
        val multipleEntitiesFollowActivity = this.target as MultipleEntitiesFollowActivity
        MultipleEntitiesFollowActivity.loadNextPage(
            multipleEntitiesFollowActivity,
            multipleEntitiesFollowActivity.instituteFollowingAdapter.response.nextPageURL
        )
    }
}
