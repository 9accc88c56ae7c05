/*
 * Handles a loaded page of people connections by appending it to the suggested people adapter. The
 * load_more view is hidden whether the request succeeds or fails.
 */
package app.search.listeners

import android.view.View
import com.zaldelor.R
import com.zaldelor.activities.search.PeopleHomeActivity
import com.zaldelor.model.response.GetConnectionResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

/**
 * Observer for people connection search: on success merges next page; on error hides load_more.
 */
class PeopleConnectionObserver(val activity: PeopleHomeActivity) : io.reactivex.observers.DisposableSingleObserver<Any>() {

    override fun onSuccess(result: Any) {
        // A result of any other type throws a ClassCastException here.
        val response = result as GetConnectionResponse
        PeopleHomeActivity.getSuggestedPeopleAdapter(activity).appendPage(response)
        activity.findViewById<View>(R.id.load_more).visibility = View.GONE
    }

    override fun onError(e: Throwable) {
        // Hiding happens first, so the loader disappears for every kind of error.
        activity.findViewById<View>(R.id.load_more).visibility = View.GONE
        if (e is HttpException) {
            e.code()
        }
    }
}
