/*
 * Handles a next-page result for ExamListFragment: a successful EntranceExamsResponse is appended
 * to its adapter while the fragment is attached.
 */
package app.activities

import com.zaldelor.model.response.EntranceExamsResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class ExamSearchObserver(private val examSearchFragment: ExamListFragment) : DisposableSingleObserver<Any>() {
    /**
     * Only HTTP 503 is handled, by reloading the first page; other errors are ignored.
     */
    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val httpException: HttpException = e
            if (httpException.code() == 503) {
                examSearchFragment.examSearchAdapter.showLoadingFooter()
                examSearchFragment.loadExams()
            }
        }
    }

    override fun onSuccess(data: Any) {
        val examResponse = data as EntranceExamsResponse
        if (examSearchFragment.attached) examSearchFragment.examSearchAdapter.appendPage(examResponse)
    }
}
