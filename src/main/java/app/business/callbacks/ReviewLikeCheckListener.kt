/*
 * Sends a review's new like status whenever the like toggle changes. The request object is shared
 * across toggles and is updated in place. Only after the server confirms does it adjust the
 * review's like count and redraw the count in the dialog. Failures go to the activity's error
 * display.
 */
package app.business.callbacks

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.model.request.business.UpdateLikeStatusRequest
import com.zaldelor.model.response.business.ReviewInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

class ReviewLikeCheckListener(
        private val activity: BusinessDetailActivity,
        private val request: UpdateLikeStatusRequest,
        private val review: ReviewInfo,
        private val dialogView: View)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Because the same request is reused, a quick second toggle overwrites the status of a
        // call that may still be pending.
        this.request.status = isChecked
        // A null businessId throws here, before any request is made.
        val observable = activity.getBusinessApiService()
                .updateReviewLikeStatus(activity.businessId!!, review.reviewerId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        // The count is read from the review at completion time, so confirmations
                        // apply in the order they arrive.
                        var count = review.likeCount
                        // The count follows the status sent, e.g. an uncheck turns 3 into 2.
                        if (isChecked) {
                            count++
                        } else {
                            count -= 1
                        }
                        review.likeCount = count
                        // A positive count goes to dialogView's likes_count, e.g. "2 likes", and
                        // zero or less shows no_likes in dialogView's likes_count.
                        if (count > 0) {
                            val likeCountTv = dialogView.findViewById<TextView>(
                                    R.id.likes_count)
                            likeCountTv.text = "$count likes"
                        } else {
                            val likeCountTv = dialogView.findViewById<TextView>(
                                    R.id.likes_count)
                            likeCountTv.setText(R.string.no_likes)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        // The count and label stay as they were on error, while the toggle keeps
                        // its new state.
                        BusinessDetailActivity.showError(activity, throwable, "reviewLikeStatus ")
                    }
                })
        CompositeDisposable().add(observable)
    }
}
