package app.search.listeners

import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.model.response.EntranceExamsResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class ExamSearchObserver(private val activity: ExamSearchActivity) : DisposableSingleObserver<EntranceExamsResponse>() {
    override fun onSuccess(t: EntranceExamsResponse) {
        activity.resultAdapter!!.appendPage(t)
    }

    /**
     * Only an HTTP 503 is retried, by showing the footer and running the search again. Any other
     * error ends this page load as an empty page at the same next-page URL: the footer stays as the
     * next-page marker, so a later scroll asks for the page again.
     */
    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val responseBody = e.code()
            if (responseBody == 503) {
                activity.resultAdapter!!.showLoadingFooter()
                activity.performSearch()
                return
            }
        }
        val adapter = activity.resultAdapter!!
        adapter.appendPage(EntranceExamsResponse().apply {
            count = adapter.response.count; nextPageURL = adapter.getNextPageUrl(); entranceExams = ArrayList()
        })
    }

}
