package app.business.item.handlers

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.model.request.business.UpdateLikeStatusRequest
import com.zaldelor.model.response.business.ReviewInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Listener are invoked when the user clicks on the like Checkbox button
 * displayed in the review entry rows
 *
 * Here HostActivity is ProgramDetailActivity
 *
 */
internal class ReviewLikeListener(private val activity: ProgramDetailActivity,
                                  private val request: UpdateLikeStatusRequest,
                                  private val review: ReviewInfo,
                                  private val reviewView: View)
    : CompoundButton.OnCheckedChangeListener {

    /**
     * The new state is sent to the server first. The local count and label change only after the
     * request completes. On error, both stay unchanged.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

        /* Record the new status of like/unlike */
        request.status = isChecked
        /* Issue a request to update server about the changed status of like */
        val completable = activity.businessApiService
                .updateReviewLikeStatus(activity.businessId!!, review.reviewerId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        CompositeDisposable().add(completable.subscribeWith(object : DisposableCompletableObserver() {
            override fun onComplete() {

                var likeCount = review.likeCount

                // The sent status isChecked decides the change on completion, not the button's
                // current state.
                if (isChecked) {

                    likeCount++

                } else {

                    likeCount--

                }

                review.likeCount = likeCount

                // Example: a count of 0 that is checked becomes 1 and shows "1 likes". Zero or
                // less shows the no_likes string.
                if (likeCount > 0) {

                    val likeCounter = reviewView.findViewById<TextView>(R.id.likes_count)
                    likeCounter.text = "$likeCount likes"

                } else {
                    reviewView.findViewById<TextView>(R.id.likes_count).setText(R.string.no_likes)

                }
            }


            override fun onError(e: Throwable) {

                ProgramDetailActivity.showError(activity, e, "reviewLikeStatus ")
            }
        }))
    }
}
