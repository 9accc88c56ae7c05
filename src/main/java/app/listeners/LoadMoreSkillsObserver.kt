/*
 * Receives the next page of skills for the filter selector screen and passes it to showSkills with
 * false. On any error it hides the load-more view.
 */
package app.listeners

import android.view.View
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class LoadMoreSkillsObserver(val activity: FilterSelectorsActivity) : DisposableSingleObserver<Any>() {

    override fun onError(throwable: Throwable) {
        activity.findViewById<View>(R.id.load_more).visibility = View.GONE
        if (throwable is HttpException) {
            val code = throwable.code()
        }
    }

    override fun onSuccess(response: Any) {
        // The response must be a GetSkillsListResponse, or the cast throws.
        activity.showSkills(false, response as GetSkillsListResponse)
    }
}
