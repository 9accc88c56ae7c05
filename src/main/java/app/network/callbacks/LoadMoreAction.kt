package app.network.callbacks

import app.callbacks2.ActionCallback
import com.zaldelor.activities.network.TagFollowersActivity

class LoadMoreAction(private val activity: TagFollowersActivity) : ActionCallback {

    override fun onAction() {
        val nextPageURL = activity.followerAdapter!!.followersResponse.nextPageURL
        // With no next page, the trailing loading row is removed and no request is made.
        if (!nextPageURL.isNullOrEmpty()) {
            val observer = FollowersObserver(activity)
            activity.nextPageService.getTagFollowers(nextPageURL)
                .d(l.a.x.a.a_5)
                .a(l.a.s.a.a.a())
                .b(observer)
            // Checks the observer and adds it to a new container that is not kept
            l.a.v.b.b.a(observer, "disposable is null")
            l.a.v.h.b<Any>().a(observer)
        } else {
            activity.followerAdapter?.removeLoadingItem()
        }
    }
}
