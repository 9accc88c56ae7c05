/*
 * Fills the home screen's upcoming-events section from an events response by replacing the
 * adapter's list and showing the section. It hides the section when the call fails or returns no
 * events.
 */
package app.explore

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TimelineAdapter
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.model.response.GetEventsResponse

internal class UpcomingEventsCallback(private val fragment:HomeFragment, private val adapter: TimelineAdapter) : ResultCallback {

    override fun onError(e: Throwable) {

        Log.e(HomeFragment.TAG, e.message)
        fragment.getCachedView(R.id.upcomingEventsInclude)?.visibility = View.GONE
    }

    override fun onSuccess(o: Any?) {
        Log.i(HomeFragment.TAG,"getEventsAPI $o")
        val eventsResponse = o as GetEventsResponse
        if (eventsResponse.events.isNotEmpty()) {
                // Clear then addAll replaces earlier events rather than appending to them.
                adapter.eventsResponse.events.clear()
                adapter.eventsResponse.events.addAll(eventsResponse.events)
                adapter.eventsResponse.nextPageURL=eventsResponse.nextPageURL
                adapter.notifyDataSetChanged()
                // Both the inner RecyclerView and the include are set visible; the include may
                // have been hidden by an earlier empty or failed response.
                fragment.getCachedView(R.id.upcomingEventsInclude)?.findViewById<RecyclerView>(R.id.recyclerview)
                        ?.visibility = View.VISIBLE
                fragment.getCachedView(R.id.upcomingEventsInclude)?.visibility = View.VISIBLE
                // The more link shows only above five events, e.g. 6 shows it and 5 hides it.
                if (eventsResponse.events.size > 5)
                    fragment.getCachedView(R.id.upcomingEventsInclude)?.findViewById<TextView>(R.id.more)?.visibility = View.VISIBLE
                else
                    fragment.getCachedView(R.id.upcomingEventsInclude)?.findViewById<TextView>(R.id.more)?.visibility = View.GONE
        } else
            fragment.getCachedView(R.id.upcomingEventsInclude)?.visibility = View.GONE

    }
}
