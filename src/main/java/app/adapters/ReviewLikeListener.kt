/*
 * Sends a review's new like state to the server whenever its toggle changes. The request carries
 * the checked state and the user credentials from the adapter's apiCredentials. It runs on the IO
 * scheduler and reports on the main thread through ReviewLikeObserver, and its disposable joins
 * the adapter's disposables.
 */
package app.adapters

import android.widget.CompoundButton
import app.util.CompletionCallbackSave
import com.zaldelor.model.request.business.UpdateLikeStatusRequest
import com.zaldelor.model.response.business.ReviewInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReviewLikeListener(private val parentHolder: ReviewsAdapter.ReviewViewHolder, private val review: ReviewInfo) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

        val observer = ReviewLikeObserver()
        val adapter = parentHolder.adapter
        // A non-empty itemId selects the item review endpoint. A null or empty one falls back to
        // the business review endpoint, which takes no item id.
        if (adapter.itemId?.isNotEmpty() == true) {
            val apiService = adapter.apiCredentials
            val request = UpdateLikeStatusRequest()
            request.setStatus(isChecked)
            request.setUserId(apiService.userId)
            request.setUserToken(apiService.userToken)
            request.setAppId(apiService.appId)
            val message = "reviewItemLikeStatusAPI $request"
            // Both endpoints find the review by the adapter's profileId and the reviewer's id;
            // this one also passes itemId.
            adapter.disposables.add(apiService.itemApiService.updateReviewLikeStatus(adapter.profileId, adapter.itemId, review.reviewerId, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CompletionCallbackSave(apiService, observer)))
        } else {
            val apiService = adapter.apiCredentials
            val request = UpdateLikeStatusRequest()
            request.setStatus(isChecked)
            request.setUserId(apiService.userId)
            request.setUserToken(apiService.userToken)
            request.setAppId(apiService.appId)
            val message = "reviewLikeStatus $request"
            adapter.disposables.add(apiService.businessApiService.updateReviewLikeStatus(adapter.profileId, review.reviewerId, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CompletionCallbackSave(apiService, observer)))
        }
    }

}
