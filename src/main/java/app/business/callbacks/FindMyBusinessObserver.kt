/*
 * After a find-my-business lookup, decides whether the user picks from the matches or a new
 * business is created. With one or more matches it opens SearchClaimActivity for request code 2
 * and passes the response and the original request. With no matches it calls createBusiness on the
 * IO scheduler, observes on the main thread, and passes the result to CreateBusinessObserver. That
 * observer reaches the activity through this class's public activity field.
 */
package app.business.callbacks

import android.content.Intent
import app.util.AppUtils
import com.zaldelor.activities.business.AddBusinessActivity
import com.zaldelor.activities.business.SearchClaimActivity
import com.zaldelor.model.response.business.ClaimBusinessResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class FindMyBusinessObserver(val activity: AddBusinessActivity) : DisposableSingleObserver<ClaimBusinessResponse>() {

    override fun onSuccess(claimBusinessResponse: ClaimBusinessResponse) {

        if (claimBusinessResponse.businesses.size > 0) {
            val intent = Intent(activity.activity, SearchClaimActivity::class.java)
            intent.putExtra("claimBusinessResponse", claimBusinessResponse)
            intent.putExtra("findBusinessRequest", activity.findBusinessRequest)
            // With NO_HISTORY the search screen is not kept in the back stack once the user leaves
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            activity.startActivityForResult(intent, 2)
            AppUtils.animateLeftToRight(activity.activity)
            AppUtils.hideKeyboardIfShown(activity.activity)
        } else {
            // The same userId and findBusinessRequest that drove the lookup are used to create the
            // business.
            val createBusinessSingle = activity.userApiService.createBusiness(activity.userId, activity.findBusinessRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val createBusinessObserver = CreateBusinessObserver(this@FindMyBusinessObserver)
            createBusinessSingle.subscribe(createBusinessObserver)
            CompositeDisposable().add(createBusinessObserver)
        }
    }

    override fun onError(e: Throwable) {
        // Lookup failures show the error tagged "findMyBusiness", and no creation is attempted.
        AddBusinessActivity.showError(activity, e, "findMyBusiness")
    }
}
