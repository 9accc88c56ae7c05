/*
 * Merges each page of the faculty member listing into the activity's adapter. A 503 shows the
 * loading row again and requests the page once more through loadMembers. On success, the new
 * members, next-page URL and count are added to the adapter's response. While a next page exists,
 * a null row is appended to mark where more can load.
 */
package app.business.callbacks

import com.zaldelor.activities.business.FacultyActivity
import com.zaldelor.model.response.business.GetMembersResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

/**
 * Observer for events of the get faculty members listing API
 *
 */
class FacultyMembersObserver(private val activity: FacultyActivity) : DisposableSingleObserver<GetMembersResponse>() {

    override fun onError(e: Throwable) {

        if (e is HttpException && e.code() == 503) {

            activity.adapter!!.showLoadingItem()
            activity.loadMembers()
        } else if (activity.adapter!!.loadingCount == 0) {
            // Another error ends this page load; the trailing row stays, so a later scroll retries.
            activity.adapter!!.loadMoreRequested = false
        }
    }

    override fun onSuccess(result: GetMembersResponse) {

        val mAdapter = activity.adapter!!
        // A result that arrives when no load-more is pending, or while loadingCount is non-zero,
        // is dropped without touching the list.
        if (mAdapter.loadingCount == 0 && mAdapter.loadMoreRequested) {

            mAdapter.hideLoadingItem()
            mAdapter.response.members.addAll(result.members)
            mAdapter.response.nextPageURL = result.nextPageURL
            mAdapter.response.count = result.count

            if (mAdapter.response.nextPageURL != null &&
                    !mAdapter.response.nextPageURL.isEmpty()) {

                // The trailing null is the placeholder row for the next page; a null or empty
                // nextPageURL adds none, which ends paging.
                mAdapter.response.members.add(null)
            }

            mAdapter.notifyDataSetChanged()
            mAdapter.loadMoreRequested = false
        }
    }
}
