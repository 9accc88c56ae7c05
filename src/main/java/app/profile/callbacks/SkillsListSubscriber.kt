/*
 * Receives one page of skills from an RxJava Single, stops the pull-to-refresh spinner in both
 * outcomes, and merges a successful page into the adapter's stored response when the adapter is
 * expecting it.
 */
package app.profile.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zaldelor.R
import com.zaldelor.activities.profile.MultipleEntitiesFollowActivity
import com.zaldelor.model.`object`.GetSkillsListResponse
import io.reactivex.observers.DisposableSingleObserver

class SkillsListSubscriber(private val activity: MultipleEntitiesFollowActivity) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        e.message
        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeView)
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onSuccess(result: Any) {
        val skillsListResponse = result as GetSkillsListResponse

        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipeView)
        swipeRefreshLayout.isRefreshing = false


        val adapter = activity.skillFollowingAdapter!!

        // The page is merged only while the adapter's loading flag is set and its
        // pendingRequestCount is zero; otherwise the page is dropped and the adapter is left
        // unchanged.
        if (adapter.pendingRequestCount == 0 && adapter.loading) {
            // Append the new page to the adapter's list
            adapter.skillsResponse.skills!!.addAll(skillsListResponse.skills!!)

            // Update next page url for adapter
            adapter.skillsResponse.nextPageURL = skillsListResponse.nextPageURL

            // count and nextPageURL are replaced rather than added to, so they reflect the latest
            // page while the skills list keeps growing.
            adapter.skillsResponse.count = skillsListResponse.count

            adapter.skillsResponse.nextPageURL

            adapter.notifyDataSetChanged()


            // Loading of this page has finished
            adapter.loading = false
        }
    }


}
