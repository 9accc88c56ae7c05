/*
 * Applies the answer to a full prospects load: replaces the adapter's list when this is the newest
 * outstanding load, then picks from the count which of the list, header, empty screen and
 * no-internet screen shows. On error it removes the loading row and offers a retry.
 */
package app.account.contacts

import android.view.View
import android.widget.TextView
import androidx.percentlayout.widget.PercentRelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.model.response.GetProspectsResponse
import java.io.IOException

class ProspectsCallback(private val fragment: BusinessProspectsFragment) : ResultCallback {

    override fun onError(e: Throwable) {
        e.message
        // The loading row goes away whatever the error.
        fragment.adapter?.removeProgressItem()
        // Only an IOException, such as a lost connection, switches to the no-internet screen;
        // other errors leave the screens unchanged.
        if (e is IOException) {
            val header = fragment.findCachedView(R.id.header) as TextView?
            header?.visibility = View.GONE
            fragment.findCachedView(R.id.no_internet_screen)?.visibility = View.VISIBLE
        }
        // The retry button is wired on every error, which needs the no-internet view to exist; a
        // tap runs a full reload.
        fragment.findCachedView(R.id.no_internet_screen)!!.findViewById<TextView>(R.id.ev_retry)
                ?.setOnClickListener {
                    fragment.loadData()
                }
    }

    override fun onSuccess(response: Any) {
        // Replaced even when this answer is not applied to the list, so the screen choice below
        // always uses the latest answer to arrive.
        fragment.getProspectsResponse = response as GetProspectsResponse
        fragment.adapter?.run {
            val response = fragment.getProspectsResponse
            // Example: two reloads give loadState 2; the first answer only drops it to 1 (else
            // branch), and the second, arriving at 1, replaces the list and leaves 0.
            when (loadState) {
                1 -> {
                    loadState -= 1
                    this.response.prospects.clear()
                    this.response.prospects.addAll(response.prospects)
                    this.response.count = response.count
                    this.response.nextPageURL = response.nextPageURL
                    // A non-empty next-page link gets a trailing null row, which shows loading and
                    // lets the adapter ask for more.
                    if (this.response.nextPageURL.isNotEmpty())
                        this.response.prospects.add(null)
                    notifyDataSetChanged()
                    isLoading = false
                }
                // 0 means no full load is counted, so the list is left alone.
                0 -> {
                }
                else -> {
                    loadState -= 1
                }
            }
        }
        // Any success hides the no-internet screen.
        fragment.findCachedView(R.id.no_internet_screen)?.visibility = View.GONE
        // A count of 0 shows only the empty screen; exactly 1 uses the singular header text;
        // larger counts show the total.
        if (fragment.getProspectsResponse.count == 0L) {
            val recycler = fragment.findCachedView(R.id.prospectsRecyclerview) as RecyclerView?
            recycler?.visibility = View.GONE
            val header = fragment.findCachedView(R.id.header) as TextView?
            header?.visibility = View.GONE
            val noApps = fragment.findCachedView(R.id.no_applications) as PercentRelativeLayout?
            noApps?.visibility = View.VISIBLE
        } else if (fragment.getProspectsResponse.count == 1L) {
            val recycler = fragment.findCachedView(R.id.prospectsRecyclerview) as RecyclerView?
            recycler?.visibility = View.VISIBLE
            val header = fragment.findCachedView(R.id.header) as TextView?
            header?.visibility = View.VISIBLE
            val headerText = fragment.findCachedView(R.id.header) as TextView?
            headerText?.setText(R.string.One_Prospect)
            val noApps = fragment.findCachedView(R.id.no_applications) as PercentRelativeLayout?
            noApps?.visibility = View.GONE

        } else {
            val recycler = fragment.findCachedView(R.id.prospectsRecyclerview) as RecyclerView?
            recycler?.visibility = View.VISIBLE
            val header = fragment.findCachedView(R.id.header) as TextView?
            header?.visibility = View.VISIBLE
            val headerText = fragment.findCachedView(R.id.header) as TextView?
            headerText?.let {
                // For example, a count of 25 reads Total 25 Prospects.
                it.text = String.format("Total %d Prospects", fragment.getProspectsResponse.count)
            }
            val noApps = fragment.findCachedView(R.id.no_applications) as PercentRelativeLayout?
            noApps?.visibility = View.GONE
        }
    }
}
