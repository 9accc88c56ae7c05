/*
 * Receives one extra page of entrance exams for the home view. On success it appends the page to
 * suggestedAdapter. On success or error it hides the load_more indicator, so the indicator does
 * not stay visible once the request ends.
 */
package app.search.listeners

import android.view.View
import com.zaldelor.R
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.model.response.EntranceExamsResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class ExamSearchLoadMoreObserver(private val activity: ExamSearchActivity) : DisposableSingleObserver<EntranceExamsResponse>() {

    override fun onSuccess(t: EntranceExamsResponse) {
        activity.suggestedAdapter.appendPage(t)
        activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.load_more).visibility = View.GONE
    }

    override fun onError(e: Throwable) {
        activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.load_more).visibility = View.GONE
        if (e is HttpException) {
            val code: Int = e.code()
        }
    }

}
