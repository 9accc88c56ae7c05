/*
 * Loads the next page of exam results when called back: it reads the result adapter's next-page
 * URL, fetches it through nextPageService on an IO thread, and delivers it to an
 * ExamSearchObserver on the main thread.
 */
package app.search.listeners

import app.callbacks2.ActionCallback
import com.zaldelor.activities.search.ExamSearchActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExamSearchPager(private val activity: ExamSearchActivity) : ActionCallback {

    override fun onAction() {
        val tag = ExamSearchActivity.TAG
        activity.resultAdapter!!.getNextPageUrl()
        val nextPageUrl = activity.resultAdapter!!.getNextPageUrl()
        if (nextPageUrl.isNotEmpty()) {
            val paginationObservable = activity.nextPageService
                    .getEntranceExams(nextPageUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            val observer = ExamSearchObserver(activity)
            paginationObservable.subscribe(observer)
            activity.disposables.add(observer)
        } else {
            // An empty URL means no page is left, so the footer is hidden and nothing is
            // requested.
            activity.resultAdapter!!.hideLoadingFooter()
        }
    }
}
