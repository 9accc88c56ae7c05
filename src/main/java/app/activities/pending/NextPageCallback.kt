package app.activities.pending

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback

/**
 * Called by the adapter to fetch the page after the current one.
 */
class NextPageCallback(private val fragment: PendingActivitiesFragment): ActionCallback {
    override fun onAction() {
        val nextUrl = fragment.adapter!!.getNextPageUrl()

        // A null or empty next URL means the last page, so only the progress row is removed.
        if(nextUrl.isNullOrEmpty()){
            fragment.adapter!!.removeProgressRow()
        }
        else {
            val getActivitiesCall = RetrofitFactory
                    .createRetrofitWithTimeout(fragment.requireActivity(), 20000L)
                    .b(EntityQueryApi::class.java)
                    .getNextPageActivities(nextUrl)
                    .d(l.a.x.a.a_5)
                    .a(l.a.s.a.a.a())
            val observer = ActivitiesObserver(fragment)
            getActivitiesCall.b(observer)
            // Kept in fragment.disposables, which onDetach handles.
            fragment.disposables.b(observer)
        }
    }
}
