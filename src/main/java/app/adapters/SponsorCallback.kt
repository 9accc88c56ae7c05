/*
 * Stores the sponsor response on the adapter and redraws row 2 only when more than 10 items are
 * listed. On error it stores an empty response instead, with no entities, count 0 and blank
 * strings.
 */
package app.adapters

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.SponsorResponse

class SponsorCallback(private val adapter: ProgramSearchAdapter) : ResultCallback {
    override fun onError(e: Throwable) {
        e.toString()
        e.toString()
        adapter.sponsors = SponsorResponse()
        adapter.sponsors!!.sponsorEntities = ArrayList()
        adapter.sponsors!!.nextPageURL = ""
        adapter.sponsors!!.count = 0
        adapter.sponsors!!.trackingId = ""
    }

    override fun onSuccess(`object`: Any) {
        adapter.sponsors = (`object` as SponsorResponse)
        if (adapter.itemCount > 10) {
            adapter.notifyItemChanged(2)

        }
    }


}
