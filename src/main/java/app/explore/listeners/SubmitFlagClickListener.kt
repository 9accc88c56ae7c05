/*
 * Submits a flag for the current article when the flag text is non-empty. It sets status to true
 * in the activity's params and sends them as JSON through updateActivityStatus, subscribing on an
 * IO thread and observing on the main thread. Right away it also hides the keyboard, closes the
 * flag dialog and hides the hover layout. An empty field only shows a toast.
 */
package app.explore.listeners

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.R
import com.zaldelor.activities.explore.ArticleDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

 class SubmitFlagClickListener(val activity: ArticleDetailActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // Disabling the button briefly stops a double tap from sending two requests.
            AppUtils.disableTemporarily(v)
            /*udpate flag status*/
            val flagView = activity.findViewById<EditText>(R.id.inappropriate_post_et)
            // Only an exactly empty string is rejected; whitespace-only text still submits.
            if (flagView.text.toString() != "") {

                // The status entry is written into the activity's own params map, so it stays
                // there after this call.
                activity.params["status"] = true
                // The request runs asynchronously, so the UI cleanup below happens before any
                // server response arrives.
                CompositeDisposable().add(
                    activity.searchSchemaService.updateActivityStatus(
                        activity.articleInfo.userId, activity.articleInfo
                            .articleId,
                        GenericApis.jsonBody(
                            activity.gson.toJson(activity.params)
                        )
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                            FlagSubmitObserver()
                        )
                )
                AppUtils.hideKeyboard(activity.hostActivity)
                if (activity.resultHolder != null) activity.resultHolder!!.dismiss()
                activity.findViewById<RelativeLayout>(R.id.hover).visibility =
                    View.GONE
            } else {
                AppUtils.showToast(activity.hostActivity, "Cannot be empty")
            }
        }

        /**
         * A failure is reported to the user; completion needs no further action.
         */
        inner class FlagSubmitObserver : DisposableCompletableObserver() {
            override fun onError(e: Throwable) {
                // failures are reported so the user knows the flag was not submitted
                AppUtils.showToast(activity.hostActivity, "Could not submit flag, please try again")
            }

            override fun onComplete() {}
        }
    }
