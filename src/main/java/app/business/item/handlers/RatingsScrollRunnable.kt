/*
 * Scrolls the ratings list back to its top if the page has that list, then schedules the page's
 * slider auto-scroll to run after 5000 ms.
 */
package app.business.item.handlers

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.zaldelor.R
import com.zaldelor.activities.business.item.ProgramDetailActivity

class RatingsScrollRunnable(val holder: ProgramDetailActivity.RatingsRefreshObserver) : Runnable {
    override fun run() {
        val recyclerView = holder.getOuter().findViewById<RecyclerView>(R.id.param_ratings_recyclerview)
        recyclerView?.smoothScrollToPosition(0)
        // The handler and runnable are created once and kept on the page, so every later run
        // reuses them.
        if (holder.getOuter().handler == null) {
            holder.getOuter().handler = Handler()
        }

        if (holder.getOuter().runnable == null) {
            holder.getOuter().runnable = SliderAutoScrollRunnable(holder.getOuter())
        }
        holder.getOuter().handler!!.postDelayed(holder.getOuter().runnable!!, 5000)
    }
}
