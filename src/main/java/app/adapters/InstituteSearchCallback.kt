/*
 * Fills an InstituteSearchAdapter's sponsorResponse from a result callback: an error installs an
 * empty response without refreshing the view, and a success stores the cast result.
 */
package app.adapters

import android.app.Activity
import app.callbacks2.ResultCallback
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.model.response.SponsorResponse

class InstituteSearchCallback(private val adapter: InstituteSearchAdapter) : ResultCallback {
    override fun onError(t: Throwable?) {
        t.toString()
        val activity: Activity = adapter.context
        t.toString()
        adapter.sponsorResponse = SponsorResponse()
        adapter.sponsorResponse!!.sponsorEntities = ArrayList()
        adapter.sponsorResponse!!.nextPageURL = ""
        adapter.sponsorResponse!!.count = 0
        adapter.sponsorResponse!!.trackingId = ""
    }

    override fun onSuccess(ob: Any?) {
        ob.toString()
        adapter.sponsorResponse = ob as SponsorResponse

        // Row 2 is refreshed only when the adapter holds more than 10 items.
        if (adapter.itemCount > 10) {
            adapter.notifyItemChanged(2)
        }

    }

}
