/*
 * Handles the result of one follower-page request for the followers screen. A successful page is
 * merged into the adapter's list. An HTTP 503 puts a loading row back and starts another load.
 */
package app.network.callbacks

import com.zaldelor.activities.network.TagFollowersActivity
import com.zaldelor.model.response.tags.GetTagFollowersResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class FollowersObserver(private val activity: TagFollowersActivity) : DisposableSingleObserver<GetTagFollowersResponse>() {

    override fun onSuccess(response: GetTagFollowersResponse) {
        if (activity.followerAdapter != null) {
            // A page is merged only when no retry is counted and a load-more is in progress;
            // otherwise the response is dropped.
            if (activity.followerAdapter!!.loadingCount == 0 && activity.followerAdapter!!.isLoadingMore) {
                activity.followerAdapter!!.let {
                    it.removeLoadingItem()
                    it.followersResponse.tagFollowersCount = response.tagFollowersCount
                    it.followersResponse.followers.addAll(response.followers)
                    it.followersResponse.nextPageURL = response.nextPageURL
                    if (!it.followersResponse.nextPageURL.isNullOrEmpty()) {
                        // A trailing null marks that another page exists and takes the place of
                        // the loading row.
                        it.followersResponse.followers.add(null)
                    }
                    it.notifyDataSetChanged()
                    it.isLoadingMore = false
                }
            }
        }
    }


    override fun onError(e: Throwable) {
        when {
            // Only HTTP 503 is retried; any other error leaves the list untouched.
            e is HttpException -> when (e.code()) {
                503 -> {
                    activity.followerAdapter?.addLoadingItem()
                    activity.loadFollowers()
                }
            }
        }
    }
}
