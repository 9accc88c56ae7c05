/*
 * Merges each page of tag referrals into the referral adapter and handles load failures. An HTTP
 * 503 retries the load with a single placeholder row, while any other error stops loading and
 * shows a toast.
 */
package app.network.callbacks

import com.zaldelor.activities.network.TagReferralActivity
import com.zaldelor.model.response.tags.GetTagReferralResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver
import android.widget.Toast

class ReferralObserver(private val activity: TagReferralActivity) : DisposableSingleObserver<GetTagReferralResponse>() {

    override fun onSuccess(response: GetTagReferralResponse) {
        activity.tagReferralAdapter?.let {
            // The loading state is ended before the new referrals are appended and the next-page
            // marker is added again.
            it.endLoad()
            it.response.referrals.addAll(response.referrals)
            it.response.nextPageURL = response.nextPageURL
            if (!it.response.nextPageURL.isNullOrEmpty()) {
                it.response.referrals.add(null)
            }
            it.notifyDataSetChanged()
            it.isLoading = false
        }
    }


    override fun onError(e: Throwable) {
        when {
            e is HttpException -> when (e.code()) {
                503 -> {
                    activity.tagReferralAdapter!!.let {
                        // Only the first retry adds a null placeholder row; with 5 referrals it
                        // lands at index 5 and notifyItemInserted(5) is sent, while later retries
                        // only raise the count.
                        if (it.loadingCount == 0) {
                            it.loadingCount++
                            it.response.referrals.add(null)
                            it.notifyItemInserted(it.response.referrals.size - 1)
                        } else {
                            it.loadingCount++
                        }
                    }
                    activity.loadReferrals()
                }
                else -> failLoad()
            }
            else -> failLoad()
        }
    }

    // The loading row stays as the next-page marker, so a later scroll asks for the page again;
    // removing it here would make that page's onSuccess endLoad() remove a real referral.
    private fun failLoad() {
        activity.tagReferralAdapter?.let {
            // While a 503 retry is still counted, isLoading stays true.
            if (it.loadingCount == 0) it.isLoading = false
        }
        Toast.makeText(activity, "Unable to load referrals", Toast.LENGTH_SHORT).show()
    }
}
