package app.activities.pending

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback

/**
 * Set as the adapter's callbacks to load the page after those already shown.
 */
class NextPageLoader(val fragment: MyActivitiesPostedFragment) : ActionCallback {
    override fun onAction() {
        val nextPageURL: String? = fragment.adapter!!.nextPageUrl
        if (nextPageURL == null || nextPageURL.isEmpty()) {
            // No further page: drop the loading row
            fragment.adapter!!.removeProgressRow()
            return
        }
        // Requests the adapter's next-page URL with a 20000 ms timeout. ActivitiesObserver2
        // appends the result.
        val observer = ActivitiesObserver2(fragment)
        RetrofitFactory.createRetrofitWithTimeout(fragment.requireActivity(), 20000)
            .b(EntityQueryApi::class.java)
            .getActivitiesPage(nextPageURL)
            .d(l.a.x.a.a_5)
            .a(l.a.s.a.a.a())
            .b(observer)
        fragment
            .disposables
            .b(observer)
    }
}
